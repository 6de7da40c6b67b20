/*
 * Coroutine body that reports a failure to a bid holder's log callback. It carries the holder,
 * config, index and placement id. create copies all four into a fresh instance for a continuation,
 * and invoke runs that instance once.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import admodel.AdConfig;
import app.listener.LogCallback;

public final class CallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BidHolder adapter;
    public final AdConfig config;
    public final int index;
    public final String placementId;

    public CallbackCoroutine(BidHolder bidHolder, AdConfig adConfig, int i, String str, Continuation continuation) {
        super(2, continuation);
        this.adapter = bidHolder;
        this.config = adConfig;
        this.index = i;
        this.placementId = str;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CallbackCoroutine(this.adapter, this.config, this.index, this.placementId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CallbackCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the callback is touched.
        ResultKt.throwOnFailure(obj);
        LogCallback logCallback = this.adapter.callback;
        // With no callback set, the body does nothing. It never suspends and returns Unit.
        if (logCallback != null) {
            logCallback.onFailure();
        }
        return Unit.INSTANCE;
    }
}
