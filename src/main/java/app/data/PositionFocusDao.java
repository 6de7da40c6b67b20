package app.data;

import java.util.List;
import kotlin.Unit;
import api.model.AreaItem;
import org.jetbrains.annotations.NotNull;

public interface PositionFocusDao {

    Object insert(@NotNull AreaItem item, @NotNull kotlin.coroutines.Continuation<? super Unit> continuation);

    Object insertAll(@NotNull List items, @NotNull FocusListContinuation continuation);

    Object getFollowedItems(@NotNull ja.c_2 continuation);

    /**
     * A null areaId is bound as NULL. "id = NULL" matches no row, so the result is null.
     */
    Object findById(Long areaId, @NotNull kotlin.coroutines.Continuation<? super AreaItem> continuation);

    Object delete(@NotNull AreaItem item, @NotNull kotlin.coroutines.Continuation<? super Unit> continuation);

    Object deleteAll(@NotNull FocusListContinuation continuation);
}
