/*
 * Executes a one-column query held for SharedListDaoImpl and returns the first row's first value
 * as an Integer, or null when the cursor is empty or that value is SQL NULL. For the COUNT(*)
 * query from count, an empty table gives 0, not null.
 */
package app.data;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class SharedListCountCallable implements Callable<Integer> {
   public final SharedListDaoImpl dao;
   public final RoomSQLiteQuery statement;

   public SharedListCountCallable(SharedListDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public Integer call() throws Exception {
      final Cursor _cursor = this.dao.database.query(this.statement);
      try {
         Integer _result;
         if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
               _result = null;
            } else {
               _result = _cursor.getInt(0);
            }
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         this.statement.release();
      }
   }
}
