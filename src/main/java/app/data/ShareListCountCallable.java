/*
 * Runs a prepared single-column query on the DAO's database and turns the first cell of the first
 * row into an Integer, or null when there is no row or that cell is SQL NULL. The cursor is closed
 * and the query released in finally, whatever happens.
 */
package app.data;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class ShareListCountCallable implements Callable<Integer> {
   public final ShareListDaoImpl dao;
   public final RoomSQLiteQuery statement;

   public ShareListCountCallable(ShareListDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public Integer call() throws Exception {
      final Cursor _cursor = dao.database.query(statement);
      try {
         final Integer _result;
         if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
         } else {
            _result = null;
         }
         return _result;
      } finally {
         _cursor.close();
         statement.release();
      }
   }
}
