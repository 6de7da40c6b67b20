/*
 * Binds all eleven FriendItem fields to an INSERT OR REPLACE on SharedListBean, so inserting an
 * item whose key matches an existing row replaces that row. The element arrives as Object and is
 * cast to FriendItem, so any other type throws ClassCastException.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import api.model.FriendItem;

public final class SharedListInsertionAdapter extends EntityInsertionAdapter<Object> {
   public SharedListInsertionAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `SharedListBean` (`code`,`ele`,`is_follow`,`lat`,`lon`,`nickname`,`is_share`,`update_time`,`user_id`,`address`,`reName`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      FriendItem entity = (FriendItem) o;
      if (entity.getCode() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, entity.getCode());
      }
      // ele, is_follow, is_share, update_time and user_id are all bound with bindLong; lat and lon
      // are bound as doubles and keep full double precision.
      statement.bindLong(2, entity.getEle());
      statement.bindLong(3, entity.isFollow());
      // Every bind takes the position first, then the value.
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
      // address and reName, like code and nickname, are bound as SQL NULL when absent. Positions
      // 10 and 11 are therefore set on every call, and no value from the previous row carries over
      // in the reused statement.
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
   }
}
