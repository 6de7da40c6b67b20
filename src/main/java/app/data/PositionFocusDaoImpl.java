package app.data;

import kotlin.coroutines.Continuation;
import android.database.Cursor;
import android.os.CancellationSignal;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import api.model.AreaItem;

public final class PositionFocusDaoImpl implements PositionFocusDao {
    public final f3.p_2 database;
    public final PositionFocusInsertAdapter insertAdapter;
    public final PositionFocusDeleteAdapter deleteAdapter;
    public final PositionFocusDeleteAllAdapter deleteAllAdapter;

    public PositionFocusDaoImpl(f3.p_2 db) {
        database = db;
        insertAdapter = new PositionFocusInsertAdapter(db);
        deleteAdapter = new PositionFocusDeleteAdapter(db);
        // The AtomicBoolean is created and not kept.
        new AtomicBoolean(false);
        deleteAllAdapter = new PositionFocusDeleteAllAdapter(db);
    }

    @Override
    public final Object insert(AreaItem item, Continuation<? super Unit> continuation) {
        // j() is in finally, so it runs whether or not the insert throws. n() follows only a
        // successful insert.
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                PositionFocusDaoImpl dao = PositionFocusDaoImpl.this;
                f3.p_2 database = dao.database;

                database.c();
                try {
                    dao.insertAdapter.f(item);
                    database.n();
                    Unit unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    database.j();
                }
            }
        };

        return f3.e_2.b(database, callable, continuation);
    }

    @Override
    public final Object insertAll(List items, Continuation<? super Unit> frame) {
        return f3.e_2.b(database, new PositionFocusInsertAllCallable(this, items), frame);
    }

    @Override
    public final Object getFollowedItems(Continuation<? super List<AreaItem>> continuation) {
        // Only rows with a nonzero follow_user_id are returned. Rows with 0 stay in the table but
        // are skipped here.
        f3.r_2 statement = f3.r_2.c(0, "SELECT * FROM PositionFocusListItemBean WHERE follow_user_id != 0");
        return f3.e_2.a(database, new CancellationSignal(), new PositionFocusQueryCallable(this, statement), continuation);
    }

    @Override
    public final Object findById(Long areaId, Continuation<? super AreaItem> continuation) {
        // One bind argument. LIMIT 1 together with moveToFirst yields the first match or null.
        f3.r_2 statement = f3.r_2.c(1, "SELECT * FROM PositionFocusListItemBean WHERE id = ? LIMIT 1");

        // A null id is bound with R instead of M. Since "id = NULL" is never true, the lookup
        // returns null.
        if (areaId == null) {
            statement.R(1);
        } else {
            statement.M(1, areaId);
        }

        CancellationSignal cancellationSignal = new CancellationSignal();

        // The statement is captured and released after the query, so each findById call builds its
        // own.
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                f3.p_2 database = PositionFocusDaoImpl.this.database;
                f3.r_2 statement2 = statement;
                Cursor cursor = database.m(statement2);

                try {
                    int userIdIndex = h3.b_2.a(cursor, "follow_user_id");
                    int idIndex = h3.b_2.a(cursor, "id");
                    int latIndex = h3.b_2.a(cursor, "lat");
                    int lonIndex = h3.b_2.a(cursor, "lon");
                    int titleIndex = h3.b_2.a(cursor, "title");
                    int distanceIndex = h3.b_2.a(cursor, "distance");
                    int addressIndex = h3.b_2.a(cursor, "address");

                    AreaItem result = null;

                    if (cursor.moveToFirst()) {
                        long follow_user_id = cursor.getLong(userIdIndex);
                        long id = cursor.getLong(idIndex);
                        double lat = cursor.getDouble(latIndex);
                        double lon = cursor.getDouble(lonIndex);

                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        int distance = cursor.getInt(distanceIndex);

                        String address = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                        result = new AreaItem(follow_user_id, id, lat, lon, title, distance, address);
                    }

                    return result;
                } finally {
                    cursor.close();
                    statement2.release();
                }
            }
        };

        return f3.e_2.a(database, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object delete(AreaItem item, Continuation<? super Unit> continuation) {
        // Only the item's id is bound, so any row with that id is removed, whatever its other
        // fields.
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                PositionFocusDaoImpl dao = PositionFocusDaoImpl.this;
                f3.p_2 database = dao.database;
                database.c();
                try {
                    dao.deleteAdapter.e(item);
                    database.n();
                    Unit unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    database.j();
                }
            }
        };
        return f3.e_2.b(database, callable, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // Clears every row, including those with follow_user_id 0 that getFollowedItems skips.
        return f3.e_2.b(database, new PositionFocusDeleteAllCallable(this), continuation);
    }
}
