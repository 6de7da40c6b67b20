package app.data;

import api.model.TimedLocation;

public final class LatLonInsertAdapter extends f3.i_2 {

    public LatLonInsertAdapter(f3.p_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // If a row collides on a unique key, it is replaced.
        return "INSERT OR REPLACE INTO `LatAndLonBean` (`lat`,`lon`,`time`) VALUES (?,?,?)";
    }

    @Override
    public final void d(j3.f_2 statement, Object object) {
        TimedLocation latLonBean = (TimedLocation) object;

        // Indexes are 1-based in column order. P takes the value first, M takes the index first.
        statement.P(latLonBean.getLat(), 1);
        statement.P(latLonBean.getLon(), 2);
        statement.M(3, latLonBean.getTime());
    }
}
