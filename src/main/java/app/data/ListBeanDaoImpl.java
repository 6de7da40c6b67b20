package app.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

import api.model.UserAreaRecord;

/**
 * The UserAreaBean DAO. Its methods are not suspend functions, so they run on the caller's thread,
 * which must not be the main thread.
 */
public final class ListBeanDaoImpl implements ListBeanDao {
   public final RoomDatabase database;
   public final EntityInsertionAdapter<UserAreaRecord> insertionAdapter;
   public final EntityDeletionOrUpdateAdapter<UserAreaRecord> deletionAdapter;

   public ListBeanDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<UserAreaRecord>(database) {
         @Override
         protected String createQuery() {
            // A record read back keeps its id and replaces its row; a new record (id 0) gets the
            // next id.
            return "INSERT OR REPLACE INTO `UserAreaBean` (`user_id`,`area_id`,`in_time`,`out_time`,`in_lat`,`in_lng`,`out_lat`,`out_lng`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, UserAreaRecord entity) {
            statement.bindLong(1, entity.userId);
            statement.bindLong(2, entity.areaId);
            statement.bindLong(3, entity.inTime);
            if (entity.outTime == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, entity.outTime);
            }
            statement.bindDouble(5, entity.inLat);
            statement.bindDouble(6, entity.inLng);
            if (entity.outLat == null) {
               statement.bindNull(7);
            } else {
               statement.bindDouble(7, entity.outLat);
            }
            if (entity.outLng == null) {
               statement.bindNull(8);
            } else {
               statement.bindDouble(8, entity.outLng);
            }
            statement.bindLong(9, entity.recordId);
         }
      };
      this.deletionAdapter = new EntityDeletionOrUpdateAdapter<UserAreaRecord>(database) {
         @Override
         protected String createQuery() {
            return "DELETE FROM `UserAreaBean` WHERE `id` = ?";
         }

         @Override
         protected void bind(SupportSQLiteStatement statement, UserAreaRecord entity) {
            statement.bindLong(1, entity.recordId);
         }
      };
   }

   @Override
   public void insert(final UserAreaRecord... records) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         insertionAdapter.insert(records);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public void delete(final UserAreaRecord record) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         deletionAdapter.handle(record);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   @Override
   public ArrayList<UserAreaRecord> findBeans(final long id) {
      final String _sql = "SELECT * FROM UserAreaBean WHERE user_id = ? AND out_time IS NULL";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindLong(1, id);
      database.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
         final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
         final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
         final int _cursorIndexOfInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "in_time");
         final int _cursorIndexOfOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "out_time");
         final int _cursorIndexOfInLat = CursorUtil.getColumnIndexOrThrow(_cursor, "in_lat");
         final int _cursorIndexOfInLng = CursorUtil.getColumnIndexOrThrow(_cursor, "in_lng");
         final int _cursorIndexOfOutLat = CursorUtil.getColumnIndexOrThrow(_cursor, "out_lat");
         final int _cursorIndexOfOutLng = CursorUtil.getColumnIndexOrThrow(_cursor, "out_lng");
         final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         final ArrayList<UserAreaRecord> _result = new ArrayList<UserAreaRecord>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            final Long _tmpOutTime = _cursor.isNull(_cursorIndexOfOutTime) ? null : _cursor.getLong(_cursorIndexOfOutTime);
            final Double _tmpOutLat = _cursor.isNull(_cursorIndexOfOutLat) ? null : _cursor.getDouble(_cursorIndexOfOutLat);
            final Double _tmpOutLng = _cursor.isNull(_cursorIndexOfOutLng) ? null : _cursor.getDouble(_cursorIndexOfOutLng);
            final UserAreaRecord _item = new UserAreaRecord(_cursor.getLong(_cursorIndexOfUserId), _cursor.getLong(_cursorIndexOfAreaId), _cursor.getLong(_cursorIndexOfInTime), _tmpOutTime, _cursor.getDouble(_cursorIndexOfInLat), _cursor.getDouble(_cursorIndexOfInLng), _tmpOutLat, _tmpOutLng);
            _item.recordId = _cursor.getLong(_cursorIndexOfRecordId);
            _result.add(_item);
         }
         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }
}
