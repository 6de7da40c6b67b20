package app.data;

import java.util.List;
import kotlin.Unit;
import api.model.Friend;
import org.jetbrains.annotations.NotNull;
import work.UserAreaQuery;

public interface UserAreaDao {

    Object insert(@NotNull Friend item, @NotNull kotlin.coroutines.Continuation<? super Unit> continuation);

    Object insertAll(@NotNull List<Friend> items, @NotNull kotlin.coroutines.Continuation<? super Unit> continuation);

    Object deleteAll(@NotNull kotlin.coroutines.Continuation<? super Unit> continuation);

    Object getAll(@NotNull kotlin.coroutines.Continuation<? super List<Friend>> continuation);

    /**
     * Unlike the other methods, this one takes no continuation argument.
     */
    Object findByCriteria(@NotNull UserAreaQuery criteria);
}
