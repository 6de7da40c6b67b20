/*
 * Binds a Friend to an UPDATE OR REPLACE on ShareListBean that rewrites all four columns of the
 * row whose user_id matches the Friend's.
 */
package app.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import api.model.Friend;

public final class ShareListUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
   public ShareListUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "UPDATE OR REPLACE `ShareListBean` SET `code` = ?,`nickname` = ?,`state` = ?,`user_id` = ? WHERE `user_id` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      Friend entity = (Friend) o;
      if (entity.getCode() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.getCode());
      }
      if (entity.getNickname() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, entity.getNickname());
      }
      statement.bindLong(3, entity.getState());
      statement.bindLong(4, entity.getUserId());
      // Position 5 fills the WHERE clause with the same user_id as position 4. An item with
      // user_id 7 therefore updates the row with user_id 7 and keeps that id, so this adapter
      // cannot move a row to a new user_id.
      statement.bindLong(5, entity.getUserId());
   }
}
