package app.data;

public final class LatLonDeleteAdapter extends f3.t_2 {

    public LatLonDeleteAdapter(f3.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // No bind arguments. Every row is removed.
        return "DELETE FROM LatAndLonBean";
    }
}
