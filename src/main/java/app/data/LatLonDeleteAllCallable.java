/*
 * Deletes every LatAndLonBean row in one transaction, using the shared delete statement held by
 * LatLonDaoImpl, and returns Unit so the coroutine call completes.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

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

        SharedSQLiteStatement deleteAdapter = dao.deleteAdapter;
        // The statement is acquired before beginTransaction() and handed back through
        // release(acquire) in finally, even when executeUpdateDelete() throws.
        SupportSQLiteStatement acquire = deleteAdapter.acquire();

        RoomDatabase database = dao.database;

        database.beginTransaction();

        try {
            // The count of deleted rows is discarded; an empty table deletes nothing and still
            // commits.
            acquire.executeUpdateDelete();

            database.setTransactionSuccessful();

            Unit unit = Unit.INSTANCE;

            return unit;
        }

        finally {
            // endTransaction commits only if setTransactionSuccessful ran; after an exception it
            // rolls the delete back.
            database.endTransaction();

            deleteAdapter.release(acquire);
        }
    }
}
