/*
 * Binds a Friend's four fields to an INSERT OR REPLACE on ShareListBean. A row whose key clashes
 * with an existing one replaces it instead of failing. The element arrives as Object and is cast
 * to Friend, so any other type throws ClassCastException.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import api.model.Friend;

public final class ShareListInsertionAdapter extends EntityInsertionAdapter<Object> {
   public ShareListInsertionAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `ShareListBean` (`code`,`nickname`,`state`,`user_id`) VALUES (?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object o) {
      Friend entity = (Friend) o;
      // Absent text is bound as SQL NULL. state and user_id are always bound as numbers, so all
      // four positions are set for every row.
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
   }
}
