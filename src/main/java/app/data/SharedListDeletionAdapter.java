package app.data;

import api.model.FriendItem;

public final class SharedListDeletionAdapter extends f3.i_2 {
   public SharedListDeletionAdapter(f3.p_2 database) {
      super(database);
   }

   @Override
   public final String b() {
      // Only user_id is bound, so rows are matched on it whatever the other fields hold.
      return "DELETE FROM `SharedListBean` WHERE `user_id` = ?";
   }

   @Override
   public final void d(j3.f_2 statement, Object o) {
      statement.M(1, ((FriendItem) o).getUserId());
   }
}
