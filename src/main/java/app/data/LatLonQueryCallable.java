package app.data;

import android.database.Cursor;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import api.model.TimedLocation;

public final class LatLonQueryCallable implements Callable {
    public final f3.r_2 statement;
    public final LatLonDaoImpl dao;

    public LatLonQueryCallable(LatLonDaoImpl dao, f3.r_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Cursor cursor = dao.database.m(statement);

        try {
            // Column indexes are looked up once by name, before the loop.
            int latIndex = h3.b_2.a(cursor, "lat");
            int lonIndex = h3.b_2.a(cursor, "lon");
            int timeIndex = h3.b_2.a(cursor, "time");

            // Pre-sized to the row count. An empty table yields an empty list.
            ArrayList beans = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                double lat = cursor.getDouble(latIndex);
                double lon = cursor.getDouble(lonIndex);

                beans.add(new TimedLocation(lat, lon, cursor.getLong(timeIndex)));
            }

            return beans;
        } finally {
            // Close and release run even if reading a row throws.
            cursor.close();
            statement.release();
        }
    }
}
