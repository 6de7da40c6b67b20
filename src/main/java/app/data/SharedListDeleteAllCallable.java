package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Same delete-all sequence as ShareListDaoImpl.deleteAll, kept as its own Callable for
 * SharedListDaoImpl.deleteAll.
 */
public final class SharedListDeleteAllCallable implements Callable<Unit> {
   public final SharedListDaoImpl dao;

   public SharedListDeleteAllCallable(SharedListDaoImpl dao) {
      this.dao = dao;
   }

   @Override
   public Unit call() throws Exception {
      SharedSQLiteStatement deleteAllQuery = dao.deleteAllQuery;
      SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
      RoomDatabase database = dao.database;
      database.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
         // Returned after endTransaction, in finally, so it is handed back both on success and on
         // a throw from executeUpdateDelete or setTransactionSuccessful.
         deleteAllQuery.release(_stmt);
      }
   }
}
