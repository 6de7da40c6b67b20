package app.data;

import api.model.AreaItem;

public final class PositionFocusDeleteAdapter extends f3.i_2 {

    public PositionFocusDeleteAdapter(f3.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Matches by primary key only. Other fields of the item are ignored.
        return "DELETE FROM `PositionFocusListItemBean` WHERE `id` = ?";
    }

    @Override
    public final void d(j3.f_2 statement, Object object) {
        AreaItem item = (AreaItem) object;

        statement.M(1, item.getId());
    }
}
