/*
 * A coroutine body that runs when the path map is shown. It logs an event, then searches the
 * activity's friendList for an item whose id equals the signed-in user's id from UserSession. It
 * stores true in the activity's currentUserMissing flag when friendList is null or holds no such
 * item, and false otherwise. invoke builds a fresh copy through create and runs invokeSuspend at
 * once; the body never suspends.
 */
package com.syrevel.tracker.ui.friends;

import app.ads.StatsLogger;
import app.util2.UserSession;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import api.model.FriendItem;

@DebugMetadata(c = "com.syrevel.tracker.ui.friends.FriendsMapActivity$initListener$3$1", f = "FriendsMapActivity.kt", l = {}, m = "invokeSuspend")
public final class PathMapShowLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FriendsMapActivity activity;

    public PathMapShowLambda(FriendsMapActivity friendsMapActivity, Continuation<? super PathMapShowLambda> continuation) {
        super(2, (Continuation) continuation);
        this.activity = friendsMapActivity;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PathMapShowLambda(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope throws ClassCastException here.
        return ((PathMapShowLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        FriendItem match;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        StatsLogger.logEventWithSubBehavior("path_map_show");
        List<FriendItem> list = this.activity.friendList;
        if (list != null) {
            Iterator<FriendItem> it = list.iterator();
            // A linear search that stops at the first matching item; when the iterator runs out,
            // match is reset to null, so a non-null match always means a hit.
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                match = it.next();
                FriendItem item = match;
                long id = item.getId();
                // The user id is read again on every pass. If it is null, no item can match, so
                // the flag ends up true. For example, ids [5, 9] with user 9 match the second item
                // and give false, while user null gives true.
                Long currentUserId = UserSession.INSTANCE.getUserId();
                if (currentUserId != null && id == currentUserId.longValue()) {
                    break;
                }
            }
        } else {
            // A null list counts as no match, the same as an empty one.
            match = null;
        }
        // true when the current user is not among the listed friends
        boolean currentUserMissing = match == null;
        FriendsMapActivity friendsMapActivity = this.activity;
        friendsMapActivity.currentUserMissing = currentUserMissing;
        return Unit.INSTANCE;
    }
}
