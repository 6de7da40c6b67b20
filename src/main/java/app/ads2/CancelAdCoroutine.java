/*
 * Coroutine body that, when it runs, reports a failure to the bid holder's log callback and does
 * nothing if no callback is set. It never suspends and always returns Unit.
 */
package app.ads2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.listener.LogCallback;

import org.jetbrains.annotations.NotNull;

public final class CancelAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BidHolder controller;

    public CancelAdCoroutine(BidHolder bidHolder, Continuation continuation2) {
        super(2, continuation2);
        this.controller = bidHolder;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation2) {
        // Each start gets a new instance that holds the same holder; the receiver argument is
        // ignored.
        return (Continuation<Unit>) (Continuation) new CancelAdCoroutine(this.controller, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds that copy and runs its body at once with Unit as the resumed value.
        return ((CancelAdCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The callback is read when the body runs, so a callback set or cleared after launch
        // decides what happens.
        LogCallback logCallback = this.controller.logCallback;
        if (logCallback != null) {
            logCallback.onFailure();
        }
        return Unit.INSTANCE;
    }
}
