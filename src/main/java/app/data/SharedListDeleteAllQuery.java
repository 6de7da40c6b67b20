/*
 * Supplies the SQL for a reusable statement that clears every row of the SharedListBean table;
 * SharedListDeleteAllCallable runs it.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SharedListDeleteAllQuery extends SharedSQLiteStatement {
   public SharedListDeleteAllQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM SharedListBean";
   }
}
