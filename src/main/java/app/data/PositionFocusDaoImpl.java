/*
 * Implements PositionFocusDao on a Room database. Each method wraps its SQL in a Callable and
 * passes it to CoroutinesRoom.execute, with writes marked as transactional and reads not. The
 * three statement adapters are created once in the constructor and reached through this object's
 * fields. Both the anonymous callables here and the separate insert-all, query and delete-all
 * callables use them. Each read acquires its own RoomSQLiteQuery, and the callable that runs it
 * releases it in finally.
 */
package app.data;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import kotlin.coroutines.Continuation;
import android.database.Cursor;
import android.os.CancellationSignal;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import api.model.AreaItem;

public final class PositionFocusDaoImpl implements PositionFocusDao {
    public final RoomDatabase database;
    /**
     * Shared by insert and insertAll; binds all seven columns.
     */
    public final PositionFocusInsertAdapter insertAdapter;
    /**
     * Deletes by id only; used by delete.
     */
    public final PositionFocusDeleteAdapter deleteAdapter;
    public final PositionFocusDeleteAllAdapter deleteAllAdapter;

    public PositionFocusDaoImpl(RoomDatabase db) {
        database = db;
        insertAdapter = new PositionFocusInsertAdapter(db);
        deleteAdapter = new PositionFocusDeleteAdapter(db);
        new AtomicBoolean(false);
        deleteAllAdapter = new PositionFocusDeleteAllAdapter(db);
    }

    @Override
    public final Object insert(AreaItem item, Continuation<? super Unit> continuation) {
        // endTransaction() is in finally, so it runs whether or not the insert throws.
        // setTransactionSuccessful() follows only a successful insert.
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                PositionFocusDaoImpl dao = PositionFocusDaoImpl.this;
                RoomDatabase database = dao.database;

                database.beginTransaction();
                try {
                    // The EntityInsertionAdapter acquires, binds, runs and releases its own
                    // statement for this one item.
                    dao.insertAdapter.insert(item);
                    database.setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    database.endTransaction();
                }
            }
        };

        // true asks execute to run the callable as a write transaction, on top of the bracket
        // inside call().
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object insertAll(List items, Continuation<? super Unit> frame) {
        // The list is passed on unchanged; PositionFocusInsertAllCallable writes it under one
        // transaction.
        return CoroutinesRoom.execute(database, true, new PositionFocusInsertAllCallable(this, items), frame);
    }

    @Override
    public final Object getFollowedItems(Continuation<? super List<AreaItem>> continuation) {
        // Only rows with a nonzero follow_user_id are returned; rows holding 0 are left out.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PositionFocusListItemBean WHERE follow_user_id != 0", 0);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new PositionFocusQueryCallable(this, statement), continuation);
    }

    @Override
    public final Object findById(Long areaId, Continuation<? super AreaItem> continuation) {
        // One placeholder means one bind argument; LIMIT 1 stops after the first matching row.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM PositionFocusListItemBean WHERE id = ? LIMIT 1", 1);

        // A null id is bound with bindNull instead of bindLong. Since "id = NULL" is never true,
        // the lookup returns null.
        if (areaId == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, areaId);
        }

        CancellationSignal cancellationSignal = new CancellationSignal();

        Callable callable = new Callable() {
            @Override
            public final Object call() {
                RoomDatabase database = PositionFocusDaoImpl.this.database;
                RoomSQLiteQuery statement2 = statement;
                Cursor cursor = database.query(statement2);

                try {
                    // Each column is looked up by name before reading; a missing column throws
                    // IllegalArgumentException.
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "follow_user_id");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lat");
                    int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lon");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    int addressIndex = CursorUtil.getColumnIndexOrThrow(cursor, "address");

                    // Stays null when no row matches, and that null is what the continuation
                    // receives. Example: findById(5L) with a stored row whose id is 5 yields that
                    // AreaItem, while findById(99L) with no such row yields null.
                    AreaItem result = null;

                    // moveToFirst returns false on an empty cursor, so at most the single limited
                    // row is read.
                    if (cursor.moveToFirst()) {
                        long follow_user_id = cursor.getLong(userIdIndex);
                        long id = cursor.getLong(idIndex);
                        double lat = cursor.getDouble(latIndex);
                        double lon = cursor.getDouble(lonIndex);

                        // isNull is checked first so that a NULL title or address becomes a Java
                        // null instead of reaching getString.
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        int distance = cursor.getInt(distanceIndex);

                        String address = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                        result = new AreaItem(follow_user_id, id, lat, lon, title, distance, address);
                    }

                    return result;
                } finally {
                    // The cursor is closed and the query released even when reading throws.
                    cursor.close();
                    statement2.release();
                }
            }
        };

        return CoroutinesRoom.execute(database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object delete(AreaItem item, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                PositionFocusDaoImpl dao = PositionFocusDaoImpl.this;
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    // handle binds the item's id into the delete statement and runs it, ignoring
                    // the item's other fields; an id that is not stored deletes nothing and still
                    // commits.
                    dao.deleteAdapter.handle(item);
                    database.setTransactionSuccessful();
                    Unit unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    database.endTransaction();
                }
            }
        };
        // Runs as a write transaction, like insert.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // Delegates to PositionFocusDeleteAllCallable, which empties the table inside its own
        // transaction.
        return CoroutinesRoom.execute(database, true, new PositionFocusDeleteAllCallable(this), continuation);
    }
}
