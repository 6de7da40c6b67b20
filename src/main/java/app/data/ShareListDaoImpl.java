package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import api.model.Friend;
import kotlin.coroutines.Continuation;

/**
 * Each adapter and query is built once here from the same database and shared by every call on
 * this DAO.
 */
public final class ShareListDaoImpl implements UserAreaDao {
   public final f3.p_2 database;
   public final ShareListInsertionAdapter insertionAdapter;
   public final ShareListUpdateAdapter updateAdapter;
   public final ShareListDeleteAllQuery deleteAllQuery;

   public ShareListDaoImpl(f3.p_2 database) {
      this.database = database;
      this.insertionAdapter = new ShareListInsertionAdapter(database);
      this.updateAdapter = new ShareListUpdateAdapter(database);
      this.deleteAllQuery = new ShareListDeleteAllQuery(database);
   }

   @Override
public Object insert(final Friend bean, Continuation<? super Unit> $completion) {
      return f3.e_2.b(database, new Callable<Unit>(){
         @Override
         public Unit call() throws Exception {
            // c, n and j bracket the write: n is reached only when the adapter call returns
            // normally, while j runs in every case.
            database.c();
            try {
               insertionAdapter.g(Collections.singletonList(bean));
               database.n();
               return Unit.INSTANCE;
            } finally {
               database.j();
            }
         }
      }, $completion);
   }

   @Override
public Object insertAll(final List<Friend> list, Continuation<? super Unit> $completion) {
      return f3.e_2.b(database, new Callable<Unit>(){
         @Override
         public Unit call() throws Exception {
            database.c();
            try {
               // The whole list is written between one c and one n, so a throw part way through
               // skips n for all of it.
               insertionAdapter.g(list);
               database.n();
               return Unit.INSTANCE;
            } finally {
               database.j();
            }
         }
      }, $completion);
   }

   @Override
public Object deleteAll(Continuation<? super Unit> $completion) {
      return f3.e_2.b(database, new Callable<Unit>(){
         @Override
         public Unit call() throws Exception {
            // Taken before c; the finally below returns it after j has run.
            j3.f_2 _stmt = deleteAllQuery.a();
            database.c();
            try {
               _stmt.C();
               database.n();
               return Unit.INSTANCE;
            } finally {
               database.j();
               // hands the statement back to the shared query
               deleteAllQuery.c(_stmt);
            }
         }
      }, $completion);
   }

   @Override
public Object getAll(Continuation<? super List<Friend>> $completion) {
      // The 0 matches the number of ? in _sql; findByUserId passes 1 for its one placeholder.
      final String _sql = "SELECT * FROM ShareListBean";
      final f3.r_2 _statement = f3.r_2.c(0, _sql);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return f3.e_2.a(database, _cancellationSignal, new Callable<List<Friend>>() {
         @Override
         public List<Friend> call() throws Exception {
            final Cursor _cursor = database.m(_statement);
            try {
               final int _cursorIndexOfCode = h3.b_2.a(_cursor, "code");
               final int _cursorIndexOfNickname = h3.b_2.a(_cursor, "nickname");
               final int _cursorIndexOfState = h3.b_2.a(_cursor, "state");
               final int _cursorIndexOfUserId = h3.b_2.a(_cursor, "user_id");
               // Sized to the row count; an empty table gives an empty list, never null.
               final List<Friend> _result = new ArrayList<Friend>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final Friend _item;
                  final String _tmpCode;
                  // Text columns keep SQL NULL as null; state and user_id are read with no null
                  // check.
                  if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                  } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                  }
                  final String _tmpNickname;
                  if (_cursor.isNull(_cursorIndexOfNickname)) {
                    _tmpNickname = null;
                  } else {
                    _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                  }
                  final int _tmpState;
                  _tmpState = _cursor.getInt(_cursorIndexOfState);
                  final long _tmpUserId;
                  _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                  _item = new Friend(_tmpCode,_tmpNickname,_tmpState,_tmpUserId);
                  _result.add(_item);
               }
               return _result;
            } finally {
               // close and release run in finally, so they happen on every exit, including a throw
               // while reading.
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
public Object findByCriteria(Continuation<? super Integer> $completion) {
      // Counting is left to ShareListCountCallable, which receives this statement and releases it.
      final String _sql = "SELECT COUNT(*) FROM ShareListBean";
      final f3.r_2 _statement = f3.r_2.c(0, _sql);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return f3.e_2.a(database, _cancellationSignal, new ShareListCountCallable(this, _statement), $completion);
   }
}
