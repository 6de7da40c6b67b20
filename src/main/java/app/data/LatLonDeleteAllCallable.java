package app.data;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class LatLonDeleteAllCallable implements Callable {
    public final LatLonDaoImpl dao;

    public LatLonDeleteAllCallable(LatLonDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        LatLonDaoImpl dao = this.dao;

        f3.t_2 deleteAdapter = dao.deleteAdapter;
        // The statement is acquired before c() and handed back through c(acquire) in finally, even
        // when C() throws.
        j3.f_2 acquire = deleteAdapter.a();

        f3.p_2 database = dao.database;

        database.c();

        try {
            acquire.C();

            database.n();

            Unit unit = Unit.INSTANCE;

            return unit;
        }

        finally {
            database.j();

            deleteAdapter.c(acquire);
        }
    }
}
