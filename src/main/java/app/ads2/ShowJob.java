/*
 * Coroutine body that asks an AdAdapter to show in the given activity and container. If show
 * returns false, it reports error -20012 to the AdLoader2 through onShowFailed. invoke builds a
 * fresh copy bound to the supplied continuation and runs it at once, and the body never suspends,
 * so one invokeSuspend call finishes the work. Whoever launches it picks the dispatcher, and so
 * the thread show runs on.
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

public final class ShowJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdAdapter $adapter;
    public final Activity $activity;
    public final AdLoader2 $callback;
    public final ViewGroup $container;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ShowJob(AdAdapter adAdapter, Activity activity, ViewGroup viewGroup, AdLoader2 adLoader2, Continuation continuation) {
        super(2, continuation);
        this.$adapter = adAdapter;
        this.$activity = activity;
        this.$container = viewGroup;
        this.$callback = adLoader2;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ShowJob(this.$adapter, this.$activity, this.$container, this.$callback, continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so show is never attempted.
        ResultKt.throwOnFailure(obj);
        if (!this.$adapter.show(this.$activity, this.$container)) {
            this.$callback.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }
}
