package app.data;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;
import kotlin.Unit;
import api.model.TimedLocation;

public final class LatLonInsertCallable implements Callable {
    public final TimedLocation bean;
    public final LatLonDaoImpl dao;

    public LatLonInsertCallable(LatLonDaoImpl dao, TimedLocation bean) {
        this.dao = dao;
        this.bean = bean;
    }

    @Override
    public final Object call() {
        LatLonDaoImpl dao = this.dao;
        RoomDatabase database = dao.database;

        // endTransaction() sits in finally, so it runs even if the insert throws.
        // setTransactionSuccessful() is reached only after a successful insert.
        database.beginTransaction();

        try {
            dao.insertAdapter.insert(bean);

            database.setTransactionSuccessful();

            Unit unit = Unit.INSTANCE;

            return unit;
        }

        finally {
            database.endTransaction();
        }
    }
}
