package app.data;

import java.util.List;
import kotlin.Unit;
import api.model.Friend;
import org.jetbrains.annotations.NotNull;
import work.UserAreaQuery;

public interface UserAreaDao {

    Object insert(@NotNull Friend item, @NotNull ha.d_2<? super Unit> continuation);

    Object insertAll(@NotNull List<Friend> items, @NotNull ha.d_2<? super Unit> continuation);

    Object deleteAll(@NotNull ha.d_2<? super Unit> continuation);

    Object getAll(@NotNull ha.d_2<? super List<Friend>> continuation);

    /**
     * Unlike the other methods, this one takes no continuation argument.
     */
    Object findByCriteria(@NotNull UserAreaQuery criteria);
}
