/*
 * Shares three untyped fields between two roles. As a continuation, then() returns
 * ConfigRealtimeHttpClient.b applied to the stored client, two stored tasks and the completed
 * task. As a listener event, invoke() treats the same fields as details, an i_2 and ExtraData for
 * notifyExtraData, so only one role fits the types the creator stored.
 */
package app.callbacks;

import androidx.media3.common.i_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

public final class RealtimeFetchContinuation implements events.Listeners.Event, Continuation {
    public final Object first;
    public final Object second;
    public final Object third;

    public RealtimeFetchContinuation (Object obj, Object obj2, Object obj3) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) this.first, (Task) this.second, (Task) this.third, task);
    }

    @Override // events.Listeners.Event
    public final void invoke(Object obj) {
        EventDispatch.notifyExtraData((EventTarget.Details) this.first, (i_2) this.second, (app.callback.ExtraData) this.third, (EventTarget) obj);
    }
}
