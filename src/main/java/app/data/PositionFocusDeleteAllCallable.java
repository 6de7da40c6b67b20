package app.data;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class PositionFocusDeleteAllCallable implements Callable {
    public final PositionFocusDaoImpl dao;

    public PositionFocusDeleteAllCallable(PositionFocusDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() {
        PositionFocusDaoImpl dao = this.dao;

        f3.t_2 deleteAllAdapter = dao.deleteAllAdapter;
        // Acquired before c() and returned through c(statement) in finally, also when C() throws.
        j3.f_2 statement = deleteAllAdapter.a();

        f3.p_2 db = dao.database;
        db.c();

        try {
            statement.C();

            db.n();

            Unit unit = Unit.INSTANCE;

            return unit;
        }

        finally {
            db.j();
            deleteAllAdapter.c(statement);
        }
    }
}
