/*
 * Acts either as a task continuation or as a listener event, reusing three untyped fields. As a
 * continuation, then() passes the stored FirebaseRemoteConfig, two stored tasks and the completed
 * task to FirebaseRemoteConfig.g and returns its result, ignoring kind. As an event, invoke() uses
 * kind to choose among three notify methods, each expecting different types in second and third.
 */
package app.callbacks;

import androidx.media3.common.i_2;

import logging.Logger;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import requests.BidManager;

public final class MultiContinuation implements events.Listeners.Event, Continuation {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The first object comes before the selector; kind is read only by invoke().
     */
    public MultiContinuation (Object obj, int i, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return FirebaseRemoteConfig.g((FirebaseRemoteConfig) this.first, (Task) this.second, (Task) this.third, task);
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        // Kind 0 expects a v_2 and a Logger, kind 1 an i_2 and ExtraData, and any other kind
        // RequestDetails and a BidManager; a mismatch fails with ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                EventDispatch.notifyWithLogger((EventTarget.Details) this.first, (androidx.media3.common.v_2) this.second, (Logger) this.third, (EventTarget) obj);
                return;
            case 1:
                EventDispatch.notifySecondaryExtraData((EventTarget.Details) this.first, (i_2) this.second, (app.callback.ExtraData) this.third, (EventTarget) obj);
                return;
            default:
                EventDispatch.notifyRequestDetails((EventTarget.Details) this.first, (requests.RequestDetails) this.second, (BidManager) this.third, (EventTarget) obj);
                return;
        }
    }
}
