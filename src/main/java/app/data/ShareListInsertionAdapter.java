package app.data;

import api.model.Friend;

public final class ShareListInsertionAdapter extends f3.i_2 {
   public ShareListInsertionAdapter(f3.p_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      // With INSERT OR REPLACE, a row that clashes on a unique key is replaced instead of failing
      // the insert.
      return "INSERT OR REPLACE INTO `ShareListBean` (`code`,`nickname`,`state`,`user_id`) VALUES (?,?,?,?)";
   }

   @Override
   public final void d(j3.f_2 statement, Object o) {
      // Positions 1 to 4 follow the column list above; null strings are bound as NULL.
      Friend entity = (Friend) o;
      if (entity.getCode() == null) {
         statement.R(1);
      } else {
         statement.o(1, entity.getCode());
      }
      if (entity.getNickname() == null) {
         statement.R(2);
      } else {
         statement.o(2, entity.getNickname());
      }
      statement.M(3, entity.getState());
      statement.M(4, entity.getUserId());
   }
}
