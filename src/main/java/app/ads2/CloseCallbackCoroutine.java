/*
 * Coroutine body that reports success to the LogCallback held by a BidHolder. create builds a
 * fresh instance bound to the given continuation, copying the holder and config. invokeSuspend
 * then makes the call.
 */
package app.ads2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

import admodel.AdConfig;
import app.listener.LogCallback;

/**
 * Fires ad.callback.onSuccess once. The body never suspends, so invoke completes it on the calling
 * thread.
 */
public final class CloseCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdConfig adInfo;
    public final BidHolder ad;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create returns a new instance on every start, so this instance's fields serve only as
        // the values to copy.
        CloseCallbackCoroutine coroutine = (CloseCallbackCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public CloseCallbackCoroutine(BidHolder bidHolder, AdConfig adConfig, Continuation continuation) {
        super(2, continuation);
        ad = bidHolder;
        adInfo = adConfig;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any work, so onSuccess runs only on a normal
        // start.
        ResultKt.throwOnFailure(obj);
        LogCallback callback = ad.callback;
        // The callback is read at run time. If it is null, the coroutine completes without doing
        // anything.
        if (callback != null) {
            callback.onSuccess();
        }
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CloseCallbackCoroutine(ad, adInfo, continuation);
    }
}
