/*
 * Supplies the statement that deletes one PositionFocusListItemBean row by id, and binds an
 * AreaItem's id into it for PositionFocusDaoImpl.delete.
 */
package app.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import api.model.AreaItem;

public final class PositionFocusDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {

    public PositionFocusDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `PositionFocusListItemBean` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        AreaItem item = (AreaItem) object;

        // Only the id is bound, so two items with the same id delete the same row whatever their
        // other fields.
        statement.bindLong(1, item.getId());
    }
}
