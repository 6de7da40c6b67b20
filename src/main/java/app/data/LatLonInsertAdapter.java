/*
 * Binds a TimedLocation's latitude, longitude and time into an insert statement for LatAndLonBean.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import api.model.TimedLocation;

public final class LatLonInsertAdapter extends EntityInsertionAdapter<Object> {

    public LatLonInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key overwrite it instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `LatAndLonBean` (`lat`,`lon`,`time`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        // Any other object type fails here with ClassCastException.
        TimedLocation latLonBean = (TimedLocation) object;

        // Indexes are 1-based in column order.
        statement.bindDouble(1, latLonBean.getLat());
        statement.bindDouble(2, latLonBean.getLon());
        statement.bindLong(3, latLonBean.getTime());
    }
}
