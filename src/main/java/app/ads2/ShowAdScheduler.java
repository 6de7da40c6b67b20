/*
 * Coroutine body that arms a timeout and then asks the ad to show full screen. The session's
 * heartbeat timer is stopped and replaced by a new Timer that runs TimeoutTask after
 * getSecondaryTimeout milliseconds. If showFullScreen returns false, the session gets onShowFailed
 * with -20012.
 */
package app.ads2;

import android.app.Activity;

import java.util.Timer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class ShowAdScheduler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppOpenLoader adapter;
    public final Activity activity;
    public final AdAdapter helper;

    public ShowAdScheduler(AppOpenLoader omAdSession, AdAdapter adAdapter, Activity activity, Continuation continuation2) {
        super(2, continuation2);
        this.adapter = omAdSession;
        this.helper = adAdapter;
        this.activity = activity;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation2) {
        // Each start gets a new instance with the same session, adapter and activity.
        return (Continuation<Unit>) (Continuation) new ShowAdScheduler(this.adapter, this.helper, this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowAdScheduler) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AbstractOmAdSession omAdSession = this.adapter;
        // Called before heartbeatTimer is overwritten, so the previous timer is dealt with while
        // it is still referenced.
        omAdSession.stopHeartbeat();
        omAdSession.heartbeatTimer = new Timer();
        Timer timer = omAdSession.heartbeatTimer;
        // Scheduled before the show call, so the timeout is already running while the show is
        // attempted.
        timer.schedule(new TimeoutTask(omAdSession), omAdSession.getSecondaryTimeout());
        // A true result returns at once with no further action here.
        if (this.helper.showFullScreen(this.activity)) {
            return Unit.INSTANCE;
        }
        omAdSession.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        return Unit.INSTANCE;
    }
}
