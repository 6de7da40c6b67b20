/*
 * Coroutine body that checks whether the holder's pool has an entry at its key and then calls the
 * holder's LogCallback.onComplete. create copies the holder into a new instance tied to the
 * completion continuation, and invoke runs that copy's invokeSuspend. There is no suspension
 * point, so it completes in one pass.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.listener.LogCallback;

public final class ResultNotifyCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BidHolder holder;

    public ResultNotifyCoroutine(BidHolder bidHolder, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.holder = bidHolder;
    }

    @Override
    @NotNull
    public final kotlin.coroutines.Continuation<Unit> create(Object value, @NotNull kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new ResultNotifyCoroutine(holder, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ResultNotifyCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows if the coroutine was resumed with a failure, so onComplete is not called in
        // that case.
        kotlin.ResultKt.throwOnFailure(result);
        BidHolder holder = this.holder;
        // Both outcomes make the same onComplete call, so it fires whether or not a bid exists for
        // the key. Nothing fires when callback is null.
        if (holder.pool.get(holder.key) != null) {
            LogCallback callback = holder.callback;
            if (callback != null) {
                callback.onComplete();
            }
        } else {
            LogCallback callback = holder.callback;
            if (callback != null) {
                callback.onComplete();
            }
        }
        // Returns Unit directly; the coroutine produces no value for its caller.
        return Unit.INSTANCE;
    }
}
