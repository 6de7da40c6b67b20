/*
 * Runs TimedLocation reads and writes against a Room database. Each operation is wrapped in a
 * Callable and handed to CoroutinesRoom.execute with the caller's Continuation. The insert and
 * delete-all statements are built once in the constructor, and the callables reach them through
 * this object's fields.
 */
package app.data;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;
import api.model.TimedLocation;

public final class LatLonDaoImpl implements LatLonDao {
    public final RoomDatabase database;
    public final LatLonInsertAdapter insertAdapter;
    public final LatLonDeleteAdapter deleteAdapter;

    public LatLonDaoImpl(RoomDatabase db) {
        database = db;
        insertAdapter = new LatLonInsertAdapter(db);
        deleteAdapter = new LatLonDeleteAdapter(db);
    }

    @Override
    public final Object getAll(Continuation<? super List<TimedLocation>> frame) {
        // There are no bind arguments, so the count is 0; LatLonQueryCallable releases the query
        // after reading.
        RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("SELECT * FROM LatAndLonBean", 0);

        CancellationSignal cancellationSignal = new CancellationSignal();

        // false means execute opens no transaction for this read.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new LatLonQueryCallable(this, sqliteQuery), frame);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // true marks a write that execute runs as a transaction; the callable also brackets its
        // own work.
        return CoroutinesRoom.execute(database, true, new LatLonDeleteAllCallable(this), continuation);
    }

    @Override
    public final Object insert(TimedLocation latLonBean, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new LatLonInsertCallable(this, latLonBean), continuation);
    }
}
