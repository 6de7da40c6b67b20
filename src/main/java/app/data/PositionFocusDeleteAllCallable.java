/*
 * Empties PositionFocusListItemBean in one transaction, using the shared delete-all statement held
 * by PositionFocusDaoImpl, and returns Unit when done.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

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

        SharedSQLiteStatement deleteAllAdapter = dao.deleteAllAdapter;
        // Acquired before beginTransaction() and returned through release(statement) in finally,
        // also when executeUpdateDelete() throws.
        SupportSQLiteStatement statement = deleteAllAdapter.acquire();

        RoomDatabase db = dao.database;
        db.beginTransaction();

        try {
            // The affected row count is ignored; deleting from an empty table succeeds.
            statement.executeUpdateDelete();

            db.setTransactionSuccessful();

            Unit unit = Unit.INSTANCE;

            return unit;
        }

        finally {
            // Commits only when setTransactionSuccessful has run; an exception from the delete
            // rolls it back.
            db.endTransaction();
            deleteAllAdapter.release(statement);
        }
    }
}
