package app.data;

import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import api.model.FriendItem;

/**
 * Methods returning Object take their continuation last; updateLocation alone does its work
 * directly, not through a Callable.
 */
public interface SharedListDao {
   Object delete(@NotNull FriendItem item, @NotNull kotlin.coroutines.Continuation<? super Unit> $completion);

   Object update(@NotNull FriendItem item, @NotNull kotlin.coroutines.Continuation<? super Unit> $completion);

   Object getAll(@NotNull kotlin.coroutines.Continuation<? super List<FriendItem>> $completion);

   /**
    * Resolves to null when no row has this user_id.
    */
   Object findByUserId(Long userId, @NotNull kotlin.coroutines.Continuation<? super FriendItem> $completion);

   void updateLocation(double lat, double lon, int ele, long userId, long updateTime);

   Object insertAll(@NotNull List list, @NotNull ContinuationUnit $completion);

   Object deleteAll(@NotNull ContinuationUnit $completion);

   Object getFollowing(@NotNull ja.c_2 $completion);

   Object count(@NotNull ja.c_2 $completion);
}
