package app.data;

public final class SharedListUpdateLocationQuery extends f3.t_2 {
   public SharedListUpdateLocationQuery(f3.p_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      // Only lat, lon, ele and update_time change; a user_id with no row updates nothing.
      return "UPDATE SharedListBean SET lat = ?, lon = ?, ele = ?, update_time = ? WHERE user_id = ?";
   }
}
