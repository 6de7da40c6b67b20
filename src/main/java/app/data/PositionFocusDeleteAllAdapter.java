package app.data;

public final class PositionFocusDeleteAllAdapter extends f3.t_2 {

    public PositionFocusDeleteAllAdapter(f3.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // No bind arguments. The whole table is emptied.
        return "DELETE FROM PositionFocusListItemBean";
    }
}
