package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.coroutine.Continuation2;
import app.coroutine.ScopeHandle;
import app.coroutine.SuspendState;
import app.coroutine.ResultChecks;
import app.coroutine.SuspendingBlock;
import app.ads.model.AdConfig;
import app.ads.listener.LogCallback;

/**
 * Coroutine body that notifies the holder's callback once. It never suspends, so one invokeSuspend
 * call completes it.
 */
public final class CallbackCoroutine extends SuspendingBlock implements Function2 {
    public final BidHolder adapter;
    public final AdConfig config;
    public final int index;
    public final String placementId;

    public CallbackCoroutine(BidHolder bidHolder, AdConfig adConfig, int i, String str, Continuation2 continuation) {
        super(2, continuation);
        this.adapter = bidHolder;
        this.config = adConfig;
        this.index = i;
        this.placementId = str;
    }

    @Override
    @NotNull
    public final Continuation2<Unit> create(Object obj, @NotNull Continuation2<?> continuation) {
        // Each launch needs its own state object, so the captured fields are copied into a new
        // instance.
        return (Continuation2<Unit>) (Continuation2) new CallbackCoroutine(this.adapter, this.config, this.index, this.placementId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CallbackCoroutine) (Object) create((ScopeHandle) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        // If the resumed value is a failure result, it is rethrown before any work is done.
        ResultChecks.checkFailure(obj);
        // The callback is read when the coroutine runs, not when it is launched. If it is null,
        // nothing is notified.
        LogCallback logCallback = this.adapter.callback;
        if (logCallback != null) {
            logCallback.onDone();
        }
        return Unit.INSTANCE;
    }
}
