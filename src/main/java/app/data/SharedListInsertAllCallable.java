package app.data;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Used by SharedListDaoImpl.insertAll; the list reference is kept as passed and read only when
 * call runs.
 */
public final class SharedListInsertAllCallable implements Callable<Unit> {
   public final SharedListDaoImpl dao;
   public final List list;

   public SharedListInsertAllCallable(SharedListDaoImpl dao, List list) {
      this.dao = dao;
      this.list = list;
   }

   @Override
   public Unit call() throws Exception {
      RoomDatabase database = dao.database;
      database.beginTransaction();
      try {
         // The whole list goes through between one beginTransaction and one
         // setTransactionSuccessful; a throw part way through skips the latter.
         dao.insertionAdapter.insert(list);
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }
   }
}
