/*
 * Stores and reads Friend rows of the ShareListBean table through Room. Writes run the insertion
 * adapter or the shared delete-all statement between beginTransaction and endTransaction. Reads
 * acquire a RoomSQLiteQuery and map cursor rows back into Friend objects. Every method wraps its
 * work in a Callable passed to CoroutinesRoom.execute with the caller's continuation, and returns
 * whatever that call returns. The adapters and the delete-all statement are built once in the
 * constructor and shared by all calls on this instance.
 */
package app.data;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import api.model.Friend;
import kotlin.coroutines.Continuation;

public final class ShareListDaoImpl implements UserAreaDao {
   public final RoomDatabase database;
   public final ShareListInsertionAdapter insertionAdapter;
   public final ShareListUpdateAdapter updateAdapter;
   public final ShareListDeleteAllQuery deleteAllQuery;

   public ShareListDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new ShareListInsertionAdapter(database);
      this.updateAdapter = new ShareListUpdateAdapter(database);
      this.deleteAllQuery = new ShareListDeleteAllQuery(database);
   }

   @Override
public Object insert(final Friend bean, Continuation<? super Unit> $completion) {
      // With the flag set to true, CoroutinesRoom runs this callable as a write on Room's
      // transaction path. The reads below pass false and use the query path instead.
      return CoroutinesRoom.execute(database, true, new Callable<Unit>(){
         @Override
         public Unit call() throws Exception {
            // beginTransaction, setTransactionSuccessful and endTransaction bracket the write:
            // setTransactionSuccessful is reached only when the adapter call returns normally,
            // while endTransaction runs in every case.
            database.beginTransaction();
            try {
               // singletonList lets the same list-taking adapter call that insertAll uses handle a
               // single bean.
               insertionAdapter.insert(Collections.singletonList(bean));
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
public Object insertAll(final List<Friend> list, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>(){
         @Override
         public Unit call() throws Exception {
            database.beginTransaction();
            try {
               // The whole list is written between one beginTransaction and one
               // setTransactionSuccessful, so a throw part way through skips the latter for all
               // of it.
               insertionAdapter.insert(list);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
public Object deleteAll(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>(){
         @Override
         public Unit call() throws Exception {
            // Taken before beginTransaction; the finally below returns it after endTransaction
            // has run.
            SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
            database.beginTransaction();
            try {
               // The count of removed rows that executeUpdateDelete returns is dropped here, so an
               // empty table is simply a no-op.
               _stmt.executeUpdateDelete();
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
               // hands the statement back to the shared query
               deleteAllQuery.release(_stmt);
            }
         }
      }, $completion);
   }

   @Override
public Object getAll(Continuation<? super List<Friend>> $completion) {
      final String _sql = "SELECT * FROM ShareListBean";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // false marks this as a read that runs without a surrounding transaction.
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Friend>>() {
         @Override
         public List<Friend> call() throws Exception {
            final Cursor _cursor = database.query(_statement);
            try {
               // Indexes are looked up by column name once, before the loop; getColumnIndexOrThrow
               // fails the call if any of the four names is missing.
               final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
               final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
               final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
               final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
               // Sized to getCount so the list holds one Friend per row; an empty table yields an
               // empty list, not null.
               final List<Friend> _result = new ArrayList<Friend>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final Friend _item;
                  final String _tmpCode;
                  // Only the text columns code and nickname are checked with isNull; state and
                  // user_id are read straight as numbers.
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
                  // Arguments go to the Friend constructor in the order code, nickname, state,
                  // userId. A column added to the table needs a matching change here and in the
                  // adapters.
                  _item = new Friend(_tmpCode,_tmpNickname,_tmpState,_tmpUserId);
                  _result.add(_item);
               }
               return _result;
            } finally {
               // Runs in finally, so the cursor is closed and the query returned even when a
               // column lookup or a row read throws.
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
public Object findByCriteria(Continuation<? super Integer> $completion) {
      // Counts every row, with no filter. COUNT(*) always yields exactly one row, so
      // ShareListCountCallable returns the row count, and 0 for an empty table.
      final String _sql = "SELECT COUNT(*) FROM ShareListBean";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new ShareListCountCallable(this, _statement), $completion);
   }
}
