package app.data;

import api.model.AreaItem;

public final class PositionFocusInsertAdapter extends f3.i_2 {

    public PositionFocusInsertAdapter(f3.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // id is the primary key per the 1-to-2 migration, so inserting an existing id replaces
        // that row.
        return "INSERT OR REPLACE INTO `PositionFocusListItemBean` (`follow_user_id`,`id`,`lat`,`lon`,`title`,`distance`,`address`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(j3.f_2 statement, Object object) {
        AreaItem positionFocusListItemBean = (AreaItem) object;

        // Indexes 1 to 7 follow the column list. M takes the index first, P the value first.
        statement.M(1, positionFocusListItemBean.getFollowUserId());
        statement.M(2, positionFocusListItemBean.getId());
        statement.P(positionFocusListItemBean.getLat(), 3);
        statement.P(positionFocusListItemBean.getLon(), 4);

        // A null title or address is bound as SQL NULL with R, never passed to o.
        if (positionFocusListItemBean.getTitle() == null) {
            statement.R(5);
        } else {
            statement.o(5, positionFocusListItemBean.getTitle());
        }

        statement.M(6, positionFocusListItemBean.getDistance());

        if (positionFocusListItemBean.getAddress() == null) {
            statement.R(7);
        } else {
            statement.o(7, positionFocusListItemBean.getAddress());
        }
    }
}
