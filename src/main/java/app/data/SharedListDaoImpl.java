/*
 * Reads and writes FriendItem rows of the SharedListBean table through Room. Writes use one of the
 * adapters or shared statements built once in the constructor, and run them between
 * beginTransaction and endTransaction. That happens either in anonymous callables or in the
 * separate insert-all and delete-all callable classes, which reach back into this object's public
 * fields. Reads acquire a RoomSQLiteQuery, map each cursor row to an eleven-argument FriendItem,
 * then close the cursor and release the query. Every method except updateLocation is passed to
 * CoroutinesRoom.execute with the caller's continuation; updateLocation runs synchronously on the
 * calling thread.
 */
package app.data;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import api.model.FriendItem;

/**
 * The fields are public because SharedListInsertAllCallable, SharedListDeleteAllCallable,
 * SharedListFollowingCallable and SharedListCountCallable read the database and the statements
 * directly from this instance.
 */
public final class SharedListDaoImpl implements SharedListDao {
   public final RoomDatabase database;
   public final SharedListInsertionAdapter insertionAdapter;
   public final SharedListDeletionAdapter deletionAdapter;
   public final SharedListUpdateAdapter updateAdapter;
   public final SharedListDeleteAllQuery deleteAllQuery;
   public final SharedListUpdateLocationQuery updateLocationQuery;

   /**
    * All five statement helpers are bound to the same database, so they take part in the
    * transactions this class opens on it.
    */
   public SharedListDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new SharedListInsertionAdapter(database);
      this.deletionAdapter = new SharedListDeletionAdapter(database);
      this.updateAdapter = new SharedListUpdateAdapter(database);
      this.deleteAllQuery = new SharedListDeleteAllQuery(database);
      this.updateLocationQuery = new SharedListUpdateLocationQuery(database);
   }

   @Override
public Object delete(final FriendItem bean, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>(){
         @Override
         public Unit call() throws Exception {
            // setTransactionSuccessful is reached only if the delete returns normally;
            // endTransaction runs either way.
            database.beginTransaction();
            try {
               deletionAdapter.handle(bean);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   @Override
public Object update(final FriendItem bean, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(database, true, new Callable<Unit>(){
         @Override
         public Unit call() throws Exception {
            database.beginTransaction();
            try {
               updateAdapter.handle(bean);
               database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               database.endTransaction();
            }
         }
      }, $completion);
   }

   /**
    * Unlike the other methods, this runs on the caller's thread and returns only once the write
    * has finished or thrown.
    */
   @Override
   public void updateLocation(double lat, double lon, int ele, long userId, long updateTime) {
      // Room throws IllegalStateException here when the call comes from within a suspending
      // transaction's context, so this blocking write must not be nested in one.
      this.database.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.updateLocationQuery.acquire();
      // placeholders follow the statement: lat, lon, ele, update_time, then user_id in the WHERE clause
      _stmt.bindDouble(1, lat);
      // Every bind takes the position first, then the value.
      _stmt.bindDouble(2, lon);
      // ele is widened from int to long because the statement binds integers only as long.
      _stmt.bindLong(3, (long)ele);
      _stmt.bindLong(4, updateTime);
      _stmt.bindLong(5, userId);
      // For example, with lat 30.5, lon 114.3, ele 20, updateTime 1000 and userId 7, the row with
      // user_id 7 gets those four values. If no row has user_id 7, executeUpdateDelete affects
      // zero rows and nothing is inserted.
      this.database.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         // Returned only after endTransaction, on a normal exit and on a throw from
      // executeUpdateDelete or setTransactionSuccessful alike.
         this.updateLocationQuery.release(_stmt);
      }
   }

   @Override
public Object insertAll(final List list, Continuation<? super Unit> $completion) {
      // list is a raw List. Each element is cast to FriendItem when the insertion adapter binds
      // it, so an element of any other type throws ClassCastException inside the transaction,
      // setTransactionSuccessful is skipped, and none of the list is kept.
      return CoroutinesRoom.execute(database, true, new SharedListInsertAllCallable(this, list), $completion);
   }

   @Override
public Object deleteAll(Continuation<? super Unit> $completion) {
      // Delegates to SharedListDeleteAllCallable, which clears the whole table through the shared
      // deleteAllQuery statement.
      return CoroutinesRoom.execute(database, true, new SharedListDeleteAllCallable(this), $completion);
   }

   @Override
public Object getAll(Continuation<? super List<FriendItem>> $completion) {
      // The trailing space in the SQL has no effect. The 0 passed to acquire means no arguments
      // are bound.
      final String _sql = "SELECT * FROM SharedListBean ";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<FriendItem>>() {
         @Override
         public List<FriendItem> call() throws Exception {
            final Cursor _cursor = database.query(_statement);
            try {
               // Column indexes are looked up by name once per query, before the loop;
               // getColumnIndexOrThrow fails the call if any of the eleven names is missing.
               final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
               final int _cursorIndexOfEle = CursorUtil.getColumnIndexOrThrow(_cursor, "ele");
               final int _cursorIndexOfIsFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_follow");
               final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
               final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
               final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
               final int _cursorIndexOfIsShare = CursorUtil.getColumnIndexOrThrow(_cursor, "is_share");
               final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
               final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
               final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
               final int _cursorIndexOfReNameReName = CursorUtil.getColumnIndexOrThrow(_cursor, "reName");
               // Sized to getCount so the list holds one FriendItem per row; an empty table yields
               // an empty list, not null.
               final List<FriendItem> _result = new ArrayList<FriendItem>(_cursor.getCount());
               while(_cursor.moveToNext()) {
                  final FriendItem _item;
                  final String _tmpCode;
                  // Only the text columns code, nickname, address and reName are checked with
                  // isNull; ele, is_follow, lat, lon, is_share, update_time and user_id are read
                  // directly as numbers.
                  if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                  } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                  }
                  final int _tmpEle;
                  _tmpEle = _cursor.getInt(_cursorIndexOfEle);
                  final int _tmpIsFollow;
                  _tmpIsFollow = _cursor.getInt(_cursorIndexOfIsFollow);
                  final double _tmpLat;
                  _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                  final double _tmpLon;
                  _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                  final String _tmpNickname;
                  if (_cursor.isNull(_cursorIndexOfNickname)) {
                    _tmpNickname = null;
                  } else {
                    _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                  }
                  final int _tmpIsShare;
                  _tmpIsShare = _cursor.getInt(_cursorIndexOfIsShare);
                  final long _tmpUpdateTime;
                  _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                  final long _tmpUserId;
                  _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                  final String _tmpAddress;
                  if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                  } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                  }
                  final String _tmpReName;
                  if (_cursor.isNull(_cursorIndexOfReNameReName)) {
                    _tmpReName = null;
                  } else {
                    _tmpReName = _cursor.getString(_cursorIndexOfReNameReName);
                  }
                  // The eleven values must follow the FriendItem constructor's order, not the
                  // order of the index lookups. Two swapped int or double arguments, such as lat
                  // and lon, would still compile and silently mix up fields.
                  _item = new FriendItem(_tmpCode,_tmpEle,_tmpIsFollow,_tmpLat,_tmpLon,_tmpNickname,_tmpIsShare,_tmpUpdateTime,_tmpUserId,_tmpAddress,_tmpReName);
                  _result.add(_item);
               }
               return _result;
            } finally {
               // Runs in finally, so the cursor is closed and the pooled query returned even when
               // mapping a row throws.
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
public Object getFollowing(Continuation<? super List<FriendItem>> $completion) {
      // Returns only rows whose is_follow column equals 1. SharedListFollowingCallable maps the
      // rows the same way getAll does.
      final String _sql = "SELECT * FROM SharedListBean WHERE is_follow = 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new SharedListFollowingCallable(this, _statement), $completion);
   }

   @Override
public Object findByUserId(final Long userId, Continuation<? super FriendItem> $completion) {
      // LIMIT 1 stops at the first match, so if several rows share a user_id only one of them
      // comes back.
      final String _sql = "SELECT * FROM SharedListBean WHERE user_id = ? LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // bindLong takes a primitive long, so userId is unboxed here, before the query runs; a null
      // userId throws NullPointerException at this point rather than returning no row.
      _statement.bindLong(_argIndex, userId);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<FriendItem>() {
         @Override
         public FriendItem call() throws Exception {
            final Cursor _cursor = database.query(_statement);
            try {
               final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
               final int _cursorIndexOfEle = CursorUtil.getColumnIndexOrThrow(_cursor, "ele");
               final int _cursorIndexOfIsFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_follow");
               final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
               final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
               final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
               final int _cursorIndexOfIsShare = CursorUtil.getColumnIndexOrThrow(_cursor, "is_share");
               final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
               final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
               final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
               final int _cursorIndexOfReNameReName = CursorUtil.getColumnIndexOrThrow(_cursor, "reName");
               final FriendItem _result;
               // moveToFirst is false when no row matches, and the method then returns null rather
               // than throwing.
               if(_cursor.moveToFirst()) {
                  final String _tmpCode;
                  if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                  } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                  }
                  final int _tmpEle;
                  _tmpEle = _cursor.getInt(_cursorIndexOfEle);
                  final int _tmpIsFollow;
                  _tmpIsFollow = _cursor.getInt(_cursorIndexOfIsFollow);
                  final double _tmpLat;
                  _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                  final double _tmpLon;
                  _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                  final String _tmpNickname;
                  if (_cursor.isNull(_cursorIndexOfNickname)) {
                    _tmpNickname = null;
                  } else {
                    _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                  }
                  final int _tmpIsShare;
                  _tmpIsShare = _cursor.getInt(_cursorIndexOfIsShare);
                  final long _tmpUpdateTime;
                  _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                  final long _tmpUserId;
                  _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                  final String _tmpAddress;
                  if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                  } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                  }
                  final String _tmpReName;
                  if (_cursor.isNull(_cursorIndexOfReNameReName)) {
                    _tmpReName = null;
                  } else {
                    _tmpReName = _cursor.getString(_cursorIndexOfReNameReName);
                  }
                  _result = new FriendItem(_tmpCode,_tmpEle,_tmpIsFollow,_tmpLat,_tmpLon,_tmpNickname,_tmpIsShare,_tmpUpdateTime,_tmpUserId,_tmpAddress,_tmpReName);
               } else {
                  _result = null;
               }
               return _result;
            } finally {
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
public Object count(Continuation<? super Integer> $completion) {
      // COUNT(*) over the whole table always yields one row, so SharedListCountCallable returns
      // the row count, and 0 for an empty table.
      final String _sql = "SELECT COUNT(*) FROM SharedListBean";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(database, false, _cancellationSignal, new SharedListCountCallable(this, _statement), $completion);
   }
}
