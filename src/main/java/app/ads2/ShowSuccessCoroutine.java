/*
 * Coroutine body that marks the bid holder ready by calling setReady(true), so the flag changes on
 * whichever dispatcher the caller launches it on. It never suspends and always returns Unit.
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

public final class ShowSuccessCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BidHolder holder;

    public ShowSuccessCoroutine(BidHolder bidHolder, Continuation continuation2) {
        super(2, continuation2);
        this.holder = bidHolder;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation2) {
        // Each start gets a new instance that holds the same holder.
        return (Continuation<Unit>) (Continuation) new ShowSuccessCoroutine(this.holder, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowSuccessCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown, and the holder is then left unchanged.
        ResultKt.throwOnFailure(obj);
        this.holder.setReady(true);
        return Unit.INSTANCE;
    }
}
