/*
 * Deletes a SharedListBean row by its user_id. The incoming Object is cast to FriendItem before
 * binding.
 */
package app.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import api.model.FriendItem;

public final class SharedListDeletionAdapter extends EntityDeletionOrUpdateAdapter<Object> {
   public SharedListDeletionAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `SharedListBean` WHERE `user_id` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      // Only position 1 exists, so no other field of the item affects which row is removed.
      statement.bindLong(1, ((FriendItem) o).getUserId());
   }
}
