/*
 * A coroutine body that runs when a friend's info is shown on the map. It logs a show event and,
 * if the given alerts response has a non-empty alert list, logs a second event and stores that
 * response in the activity's friendAlerts map under the friend's id. It then sets the given marker
 * as the activity's selectedMarker. invoke builds a fresh copy through create and runs
 * invokeSuspend at once; the body never suspends and always returns Unit.
 */
package com.syrevel.tracker.ui.friends;

import com.google.android.gms.maps.model.Marker;

import app.ads.StatsLogger;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Collection;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import api.model.AlertsResponse;
import api.model.FriendItem;

@DebugMetadata(c = "com.syrevel.tracker.ui.friends.FriendsMapActivity$initListener$7$1", f = "FriendsMapActivity.kt", l = {}, m = "invokeSuspend")
public final class FriendInfoMarkerLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FriendsMapActivity activity;
    public final FriendItem friendInfo;
    public final AlertsResponse friend;
    public final Marker marker;

    // The arity 2 passed to super matches the (scope, continuation) pair that invoke receives; the
    // alerts response may be null.
    public FriendInfoMarkerLambda(AlertsResponse alertsResponse, FriendsMapActivity friendsMapActivity, FriendItem friendItem, Marker marker, Continuation<? super FriendInfoMarkerLambda> continuation) {
        super(2, (Continuation) continuation);
        this.friend = alertsResponse;
        this.activity = friendsMapActivity;
        this.friendInfo = friendItem;
        this.marker = marker;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        // The scope argument is ignored; the new instance shares the same captured references.
        return (Continuation<Unit>) (Continuation) new FriendInfoMarkerLambda(this.friend, this.activity, this.friendInfo, this.marker, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a CoroutineScope throws ClassCastException here.
        return ((FriendInfoMarkerLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        StatsLogger.logEventWithSubBehavior("map_friendinfo_show");
        AlertsResponse alertsResponse = this.friend;
        // A null response becomes a null collection, so the check below treats it like an empty
        // list.
        Collection alerts = (Collection) (alertsResponse != null ? alertsResponse.getAlerts() : null);
        if (alerts != null && !alerts.isEmpty()) {
            StatsLogger.logEventWithSubBehavior("map_friendinfo_alert_show");
            Map friendAlerts = this.activity.friendAlerts;
            // The key is the friend id boxed as Long; put replaces any earlier response stored for
            // the same id.
            friendAlerts.put(new Long(this.friendInfo.getId()), alertsResponse);
        }
        // This runs whether or not alerts were stored.
        this.activity.selectedMarker = this.marker;
        return Unit.INSTANCE;
    }
}
