/*
 * Declares coroutine access to Friend rows: insert one or a list, delete all, read all, and a row
 * count. Each method returns Object and hands its result to the Continuation: Unit, a list, or an
 * Integer.
 */
package app.data;

import java.util.List;
import kotlin.Unit;
import api.model.Friend;
import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.Continuation;

public interface UserAreaDao {

    Object insert(@NotNull Friend item, @NotNull Continuation<? super Unit> continuation);

    Object insertAll(@NotNull List<Friend> items, @NotNull Continuation<? super Unit> continuation);

    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    Object getAll(@NotNull Continuation<? super List<Friend>> continuation);

    /**
     * Counts every row of ShareListBean.
     */
    Object findByCriteria(@NotNull Continuation<? super Integer> continuation);
}
