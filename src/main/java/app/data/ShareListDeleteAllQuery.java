/*
 * Supplies the SQL for a reusable statement that removes every row of the ShareListBean table.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ShareListDeleteAllQuery extends SharedSQLiteStatement {
   public ShareListDeleteAllQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM ShareListBean";
   }
}
