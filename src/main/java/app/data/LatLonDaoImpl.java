package app.data;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;
import api.model.TimedLocation;

public final class LatLonDaoImpl implements LatLonDao {
    public final f3.p_2 database;
    public final LatLonInsertAdapter insertAdapter;
    public final LatLonDeleteAdapter deleteAdapter;

    public LatLonDaoImpl(f3.p_2 db) {
        database = db;
        insertAdapter = new LatLonInsertAdapter(db);
        deleteAdapter = new LatLonDeleteAdapter(db);
    }

    @Override
    public final Object getAll(Continuation<? super List<TimedLocation>> frame) {
        // The query has no bind arguments, hence 0. LatLonQueryCallable releases it after reading.
        f3.r_2 sqliteQuery = f3.r_2.c(0, "SELECT * FROM LatAndLonBean");

        // A fresh signal is made for each call.
        CancellationSignal cancellationSignal = new CancellationSignal();

        return f3.e_2.a(database, cancellationSignal, new LatLonQueryCallable(this, sqliteQuery), frame);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // insert and deleteAll run their work through the callables below.
        return f3.e_2.b(database, new LatLonDeleteAllCallable(this), continuation);
    }

    @Override
    public final Object insert(TimedLocation latLonBean, Continuation<? super Unit> continuation) {
        return f3.e_2.b(database, new LatLonInsertCallable(this, latLonBean), continuation);
    }
}
