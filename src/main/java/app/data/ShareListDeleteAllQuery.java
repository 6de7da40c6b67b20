package app.data;

public final class ShareListDeleteAllQuery extends f3.t_2 {
   public ShareListDeleteAllQuery(f3.p_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      // With no WHERE clause every row goes; an empty table is left as is.
      return "DELETE FROM ShareListBean";
   }
}
