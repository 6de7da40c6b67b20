/*
 * Binds a FriendItem to an UPDATE OR REPLACE on SharedListBean that rewrites all eleven columns of
 * the row whose user_id matches the item's. SharedListDaoImpl.update runs it inside its
 * transaction.
 */
package app.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import api.model.FriendItem;

public final class SharedListUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
   public SharedListUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // OR REPLACE means that if the new values clash with another row's uniqueness constraint,
      // SQLite removes that other row instead of aborting the update.
      return "UPDATE OR REPLACE `SharedListBean` SET `code` = ?,`ele` = ?,`is_follow` = ?,`lat` = ?,`lon` = ?,`nickname` = ?,`is_share` = ?,`update_time` = ?,`user_id` = ?,`address` = ?,`reName` = ? WHERE `user_id` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      FriendItem entity = (FriendItem) o;
      if (entity.getCode() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.getCode());
      }
      statement.bindLong(2, entity.getEle());
      statement.bindLong(3, entity.isFollow());
      statement.bindDouble(4, entity.getLat());
      statement.bindDouble(5, entity.getLon());
      if (entity.getNickname() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, entity.getNickname());
      }
      statement.bindLong(7, entity.isShare());
      statement.bindLong(8, entity.getUpdateTime());
      statement.bindLong(9, entity.getUserId());
      if (entity.getAddress() == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, entity.getAddress());
      }
      if (entity.getReName() == null) {
         statement.bindNull(11);
      } else {
         statement.bindString(11, entity.getReName());
      }
      // Position 12 is the WHERE argument and takes the same user_id as position 9. An item with
      // user_id 7 therefore updates the row with user_id 7 and keeps that id, so a row cannot be
      // moved to a new user_id here.
      statement.bindLong(12, entity.getUserId());
   }
}
