package app.data;

import api.model.Friend;

public final class ShareListUpdateAdapter extends f3.i_2 {
   public ShareListUpdateAdapter(f3.p_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      // user_id is both set and matched, so the row keeps its key; OR REPLACE settles a unique
      // clash by dropping the other row.
      return "UPDATE OR REPLACE `ShareListBean` SET `code` = ?,`nickname` = ?,`state` = ?,`user_id` = ? WHERE `user_id` = ?";
   }

   @Override
   public final void d(j3.f_2 statement, Object o) {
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
      // The fifth placeholder is the WHERE key, bound to the same user_id as position 4.
      statement.M(5, entity.getUserId());
   }
}
