package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.coroutine.Continuation2;
import app.coroutine.ScopeHandle;
import app.coroutine.SuspendState;
import app.coroutine.ResultChecks;
import app.coroutine.SuspendingBlock;
import app.ads.listener.AdListener3;

/**
 * Coroutine body that hands the session's adData2 to its listener. It finishes without suspending.
 */
public final class ReportCoroutine extends SuspendingBlock implements Function2 {
    public final AbstractOmAdSession adapter;
    public final BidInfo config;

    public ReportCoroutine(AbstractOmAdSession abstractOmAdSession, BidInfo bidInfo, Continuation2 continuation) {
        super(2, continuation);
        this.adapter = abstractOmAdSession;
        this.config = bidInfo;
    }

    @Override
    @NotNull
    public final Continuation2<Unit> create(Object obj, @NotNull Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new ReportCoroutine(this.adapter, this.config, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReportCoroutine) (Object) create((ScopeHandle) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        ResultChecks.checkFailure(obj);
        AbstractOmAdSession abstractOmAdSession = this.adapter;
        // The listener is read at run time. After AdLoader2.destroy it is null, and nothing is
        // sent.
        AdListener3 adListener3 = abstractOmAdSession.adData;
        if (adListener3 != null) {
            double d = this.config.price;
            adListener3.onData(abstractOmAdSession.adData2);
        }
        return Unit.INSTANCE;
    }
}
