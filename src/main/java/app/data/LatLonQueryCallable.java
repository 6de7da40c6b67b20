/*
 * Reads every row of the query passed in by LatLonDaoImpl.getAll, turns each row into a
 * TimedLocation, and returns them as an ArrayList in cursor order.
 */
package app.data;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import android.database.Cursor;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import api.model.TimedLocation;

public final class LatLonQueryCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final LatLonDaoImpl dao;

    public LatLonQueryCallable(LatLonDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor cursor = dao.database.query(statement);

        try {
            // Column positions are looked up once by name; a missing column throws before any row
            // is read.
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");

            ArrayList beans = new ArrayList(cursor.getCount());

            // The cursor starts before the first row, so an empty result returns an empty list.
            while (cursor.moveToNext()) {
                double lat = cursor.getDouble(latIndex);
                double lon = cursor.getDouble(lonIndex);

                beans.add(new TimedLocation(lat, lon, cursor.getLong(timeIndex)));
            }

            return beans;
        } finally {
            cursor.close();
            // Returns the query to Room's shared pool, so it must not be used again after call().
            statement.release();
        }
    }
}
