/*
 * Runs the prepared is_follow = 1 query for SharedListDaoImpl and maps each cursor row to a
 * FriendItem, returning them in cursor order. The query arrives already acquired by the caller;
 * this callable owns it from then on and releases it, along with the cursor, when it is done.
 */
package app.data;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import api.model.FriendItem;

public final class SharedListFollowingCallable implements Callable<List<FriendItem>> {
   public final SharedListDaoImpl dao;
   public final RoomSQLiteQuery statement;

   public SharedListFollowingCallable(SharedListDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this.statement = statement;
   }

   @Override
   public List<FriendItem> call() throws Exception {
      // The statement carries no bound arguments, because the filter is written into the SQL
      // itself.
      final Cursor _cursor = dao.database.query(statement);
      try {
         // Indexes are resolved by column name, so they hold whatever column order SELECT *
         // yields; a missing name throws before any row is read.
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
         // getCount gives the capacity. With no followed rows the loop never runs and an empty
         // list is returned.
         final List<FriendItem> _result = new ArrayList<FriendItem>(_cursor.getCount());
         while(_cursor.moveToNext()) {
            final FriendItem _item;
            final String _tmpCode;
            // Text columns may be NULL and are checked first; the numeric columns are read without
            // a null check.
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final int _tmpEle;
            _tmpEle = _cursor.getInt(_cursorIndexOfEle);
            final int _tmpIsFollow;
            // Every row here has is_follow equal to 1 because of the WHERE clause, but the value
            // is still read from the cursor rather than assumed.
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
            // Argument order follows FriendItem's constructor, not the index lookups above.
            // Swapping two int or two double arguments would compile and silently mix up fields,
            // for example lat and lon.
            _item = new FriendItem(_tmpCode,_tmpEle,_tmpIsFollow,_tmpLat,_tmpLon,_tmpNickname,_tmpIsShare,_tmpUpdateTime,_tmpUserId,_tmpAddress,_tmpReName);
            _result.add(_item);
         }
         return _result;
      } finally {
         // Both calls are in finally, so the query is released once per run even if a row fails to
         // map. The callable must not be run a second time, because the released query is never
         // reacquired.
         _cursor.close();
         statement.release();
      }
   }
}
