/*
 * Declares coroutine access to stored TimedLocation rows: insert one, read all, delete all. Each
 * method returns Object and delivers its result through the given Continuation.
 */
package app.data;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import api.model.TimedLocation;
import org.jetbrains.annotations.NotNull;

public interface LatLonDao {

    Object insert(@NotNull TimedLocation location, @NotNull Continuation<? super Unit> continuation);

    Object getAll(@NotNull Continuation<? super List<TimedLocation>> continuation);

    Object deleteAll(@NotNull Continuation<? super Unit> continuation);
}
