/*
 * Declares coroutine access to AreaItem rows: single and bulk insert, the list of followed items,
 * lookup by id, and single or full deletion. Results arrive through each Continuation, and
 * findById accepts a null id.
 */
package app.data;

import kotlin.coroutines.Continuation;
import java.util.List;
import kotlin.Unit;
import api.model.AreaItem;
import org.jetbrains.annotations.NotNull;

public interface PositionFocusDao {

    Object insert(@NotNull AreaItem item, @NotNull Continuation<? super Unit> continuation);

    Object insertAll(@NotNull List items, @NotNull Continuation<? super Unit> continuation);

    Object getFollowedItems(@NotNull Continuation<? super List<AreaItem>> continuation);

    Object findById(Long areaId, @NotNull Continuation<? super AreaItem> continuation);

    Object delete(@NotNull AreaItem item, @NotNull Continuation<? super Unit> continuation);

    Object deleteAll(@NotNull Continuation<? super Unit> continuation);
}
