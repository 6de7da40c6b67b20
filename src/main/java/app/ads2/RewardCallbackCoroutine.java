package app.ads2;

import app.coroutine.Continuation2;
import coroutinecore.TaskScope;
import coroutineimpl.SuspendBlock;
import intrinsics.SuspendMarker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import results.ResultChecks;

import org.jetbrains.annotations.NotNull;

import adcallback.AdListener3;

/**
 * Coroutine body that fires onAdReward on the owner's listener. loaderType is only carried into
 * copies made by create().
 */
public final class RewardCallbackCoroutine extends SuspendBlock implements Function2 {
    public final AbstractOmAdSession owner;
    public final int loaderType;
    public RewardCallbackCoroutine(AbstractOmAdSession owner, int loaderType, Continuation2 continuation) {
        super(2, continuation);
        this.owner = owner;
        this.loaderType = loaderType;
    }


    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each invocation runs a fresh copy bound to the given continuation.
        return ((RewardCallbackCoroutine) (Object) this.create((TaskScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public @NotNull Object invokeSuspend(@NotNull Object e) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the reward callback can run.
        ResultChecks.throwIfFailure(e);
        AdListener3 cb = this.owner.adData;
        // No listener means the reward is silently skipped.
        if (cb != null) {
            cb.onAdReward();
        }

        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public Continuation2<Unit> create(Object obj, @NotNull Continuation2<?> cont) {
        return (Continuation2<Unit>) (Continuation2) new RewardCallbackCoroutine(this.owner, this.loaderType, cont);
    }
}
