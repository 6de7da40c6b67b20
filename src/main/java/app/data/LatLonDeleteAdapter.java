/*
 * Supplies the statement that empties the LatAndLonBean table, so one compiled statement can be
 * reused across delete-all calls.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LatLonDeleteAdapter extends SharedSQLiteStatement {

    public LatLonDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM LatAndLonBean";
    }
}
