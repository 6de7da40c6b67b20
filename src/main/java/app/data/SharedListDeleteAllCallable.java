package app.data;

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
      f3.t_2 deleteAllQuery = dao.deleteAllQuery;
      j3.f_2 _stmt = deleteAllQuery.a();
      f3.p_2 database = dao.database;
      database.c();
      try {
         _stmt.C();
         database.n();
         return Unit.INSTANCE;
      } finally {
         database.j();
         // Returned after j, in finally, so it is handed back both on success and on a throw from
         // C or n.
         deleteAllQuery.c(_stmt);
      }
   }
}
