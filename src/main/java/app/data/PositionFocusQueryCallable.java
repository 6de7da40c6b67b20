/*
 * Runs the followed-items query built by PositionFocusDaoImpl.getFollowedItems and turns every
 * returned row into an AreaItem, collecting them into an ArrayList in cursor order. The query is
 * released at the end of call(), so each getFollowedItems call builds a fresh query and callable.
 */
package app.data;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import api.model.AreaItem;

public final class PositionFocusQueryCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final PositionFocusDaoImpl dao;

    public PositionFocusQueryCallable(PositionFocusDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor cursor = dao.database.query(statement);
        try {
            // All seven column positions are resolved by name up front; if any is missing,
            // getColumnIndexOrThrow throws before a row is read.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "follow_user_id");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");

            // Sized from the row count so the list does not grow while filling; zero rows give an
            // empty list.
            ArrayList items = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                long follow_user_id = cursor.getLong(userIdIndex);
                long id = cursor.getLong(idIndex);
                double lat = cursor.getDouble(latIndex);
                double lon = cursor.getDouble(lonIndex);

                // A NULL title or address is caught by isNull and kept as null instead of being
                // read with getString.
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                int distance = cursor.getInt(distanceIndex);

                String address = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                // The argument order matches the insert adapter's column order: follow_user_id,
                // id, lat, lon, title, distance, address.
                items.add(new AreaItem(follow_user_id, id, lat, lon, title, distance, address));
            }

            return items;
        } finally {
            // The cursor is closed and the query released in finally, even when a read throws.
            cursor.close();
            statement.release();
        }
    }
}
