/*
 * Writes a whole list of AreaItem rows through the shared insert adapter inside a single
 * transaction, for PositionFocusDaoImpl.insertAll.
 */
package app.data;

import androidx.room.RoomDatabase;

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
        RoomDatabase database = dao.database;

        // All items share one beginTransaction()/endTransaction() bracket.
        // setTransactionSuccessful() is reached only after insert() has written every item.
        database.beginTransaction();

        try {
            // The adapter reuses one statement, binding and running it for each element in turn.
            // If any element fails, the exception skips the success mark and endTransaction
            // discards the rows already written. An empty list writes nothing and still commits.
            dao.insertAdapter.insert(items);

            database.setTransactionSuccessful();

            Unit unit = Unit.INSTANCE;

            return unit;
        } finally {
            database.endTransaction();
        }
    }
}
