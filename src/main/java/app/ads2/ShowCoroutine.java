/*
 * Coroutine that places an ad into a container view and reports a show failure to an
 * AdSourceLoader if the ad refuses. create rebuilds it with all five captured values, and invoke
 * runs the body at once without suspending.
 */
package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

import app.layout.NativeAdLayout2;

public final class ShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The activity is only carried into new instances by create. The show itself uses container
     * and request.
     */
    public final Activity activity;
    public final AdAdapter ad;
    public final AdSourceLoader listener;
    public final NativeAdLayout2 request;
    public final ViewGroup container;

    public ShowCoroutine(AdAdapter adAdapter, Activity activity, ViewGroup viewGroup, NativeAdLayout2 nativeAdLayout2, AdSourceLoader sourceLoader, Continuation continuation) {
        super(2, continuation);
        ad = adAdapter;
        this.activity = activity;
        container = viewGroup;
        request = nativeAdLayout2;
        listener = sourceLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the sibling coroutines, invoke returns the value from invokeSuspend, which here
        // is always Unit.
        return ((ShowCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A false return from showInContainer is reported as -20012 with ERROR_AD_SHOW_CALL. A
        // true return reports nothing from this coroutine.
        if (!ad.showInContainer(container, request)) {
            listener.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowCoroutine(ad, activity, container, request, listener, continuation);
    }
}
