package app.data;

public final class SharedListDeleteAllQuery extends f3.t_2 {
   public SharedListDeleteAllQuery(f3.p_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      // With no WHERE clause every row is removed; an empty table is left unchanged.
      return "DELETE FROM SharedListBean";
   }
}
