package app.data;

import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class PositionFocusInsertAllCallable implements Callable {
    public final List items;
    public final PositionFocusDaoImpl dao;

    public PositionFocusInsertAllCallable(PositionFocusDaoImpl dao, List items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    public final Object call() {
        PositionFocusDaoImpl dao = this.dao;
        f3.p_2 database = dao.database;

        // All items share one c()/j() bracket. n() is reached only after g() has written every
        // item.
        database.c();

        try {
            dao.insertAdapter.g(items);

            database.n();

            Unit unit = Unit.INSTANCE;

            return unit;
        } finally {
            database.j();
        }
    }
}
