/*
 * Maps an AreaItem onto the seven columns of PositionFocusListItemBean for insertion, in the same
 * order as the column list in its SQL.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import api.model.AreaItem;

public final class PositionFocusInsertAdapter extends EntityInsertionAdapter<Object> {

    public PositionFocusInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The migration in this module makes id the primary key, so inserting an item whose id is
        // already stored replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `PositionFocusListItemBean` (`follow_user_id`,`id`,`lat`,`lon`,`title`,`distance`,`address`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        // Passing anything but an AreaItem throws ClassCastException.
        AreaItem positionFocusListItemBean = (AreaItem) object;

        // Indexes 1 to 7 follow the column list.
        statement.bindLong(1, positionFocusListItemBean.getFollowUserId());
        statement.bindLong(2, positionFocusListItemBean.getId());
        statement.bindDouble(3, positionFocusListItemBean.getLat());
        statement.bindDouble(4, positionFocusListItemBean.getLon());

        // A null title or address is bound as SQL NULL with bindNull, never passed to bindString.
        if (positionFocusListItemBean.getTitle() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, positionFocusListItemBean.getTitle());
        }

        statement.bindLong(6, positionFocusListItemBean.getDistance());

        if (positionFocusListItemBean.getAddress() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, positionFocusListItemBean.getAddress());
        }
    }
}
