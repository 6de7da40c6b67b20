package app.data;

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
      f3.p_2 database = dao.database;
      database.c();
      try {
         // The whole list goes through between one c and one n; a throw part way through skips n.
         dao.insertionAdapter.g(list);
         database.n();
         return Unit.INSTANCE;
      } finally {
         database.j();
      }
   }
}
