package app.data;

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
        f3.p_2 database = dao.database;

        // j() sits in finally, so it runs even if the insert throws. n() is reached only after a
        // successful insert.
        database.c();

        try {
            dao.insertAdapter.f(bean);

            database.n();

            Unit unit = Unit.INSTANCE;

            return unit;
        }

        finally {
            database.j();
        }
    }
}
