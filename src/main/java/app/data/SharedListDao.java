/*
 * Declares access to SharedListBean rows as FriendItem values. Each method that takes a
 * Continuation returns Object so that a Kotlin coroutine can suspend on it. updateLocation is the
 * one plain blocking call.
 */
package app.data;

import kotlin.coroutines.Continuation;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import api.model.FriendItem;

public interface SharedListDao {
   Object delete(@NotNull FriendItem item, @NotNull Continuation<? super Unit> $completion);

   Object update(@NotNull FriendItem item, @NotNull Continuation<? super Unit> $completion);

   Object getAll(@NotNull Continuation<? super List<FriendItem>> $completion);

   Object findByUserId(Long userId, @NotNull Continuation<? super FriendItem> $completion);

   void updateLocation(double lat, double lon, int ele, long userId, long updateTime);

   Object insertAll(@NotNull List list, @NotNull Continuation<? super Unit> $completion);

   Object deleteAll(@NotNull Continuation<? super Unit> $completion);

   Object getFollowing(@NotNull Continuation<? super List<FriendItem>> $completion);

   Object count(@NotNull Continuation<? super Integer> $completion);
}
