/*
 * Supplies the reusable statement that removes every PositionFocusListItemBean row;
 * PositionFocusDeleteAllCallable uses it.
 */
package app.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PositionFocusDeleteAllAdapter extends SharedSQLiteStatement {

    public PositionFocusDeleteAllAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM PositionFocusListItemBean";
    }
}
