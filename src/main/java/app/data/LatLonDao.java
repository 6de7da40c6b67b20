package app.data;

import api.model.TimedLocation;
import org.jetbrains.annotations.NotNull;

public interface LatLonDao {

    /**
     * Insert replaces a row that collides on a unique key in LatAndLonBean.
     */
    Object insert(@NotNull TimedLocation location, @NotNull LocationInsertContinuation continuation);

    Object getAll(@NotNull ja.c_2 continuation);

    Object deleteAll(@NotNull LocationClearContinuation continuation);
}
