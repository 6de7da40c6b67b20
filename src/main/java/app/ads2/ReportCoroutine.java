/*
 * Coroutine body that hands a session's ad data to its data listener. create binds a fresh copy to
 * the given continuation, and invoke runs it once. The body never suspends and returns Unit.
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
import app.listener.AdListener3;

public final class ReportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AbstractOmAdSession adapter;
    public final BidInfo config;

    public ReportCoroutine(AbstractOmAdSession abstractOmAdSession, BidInfo bidInfo, Continuation continuation) {
        super(2, continuation);
        this.adapter = abstractOmAdSession;
        this.config = bidInfo;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReportCoroutine(this.adapter, this.config, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before the listener is read.
        ResultKt.throwOnFailure(obj);
        AbstractOmAdSession abstractOmAdSession = this.adapter;
        AdListener3 adListener3 = abstractOmAdSession.adData;
        // With no listener in adData, nothing happens. Otherwise onData receives the session's
        // adData2 as it is when the coroutine runs, not when it was created.
        if (adListener3 != null) {
            double d = this.config.price;
            adListener3.onData(abstractOmAdSession.adData2);
        }
        return Unit.INSTANCE;
    }
}
