/*
 * Coroutine body that fires onAdReward on the owner's adData listener when it runs. invoke makes a
 * fresh copy through create, carrying the owner and loaderType over, and runs it at once. The body
 * never suspends, so it finishes in one step. The listener is read only when the body runs, not
 * when the coroutine is created.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;

import app.listener.AdListener3;

public final class RewardCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AbstractOmAdSession owner;
    public final int loaderType;
    public RewardCallbackCoroutine(AbstractOmAdSession owner, int loaderType, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.loaderType = loaderType;
    }


    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each call works on a new instance that holds the same owner and loaderType.
        return ((RewardCallbackCoroutine) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public @NotNull Object invokeSuspend(@NotNull Object e) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so no reward is reported after a failed resume.
        ResultKt.throwOnFailure(e);
        // If adData has been set to null before the body runs, no reward callback fires.
        AdListener3 cb = this.owner.adData;
        if (cb != null) {
            cb.onAdReward();
        }

        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public Continuation<Unit> create(Object obj, @NotNull Continuation<?> cont) {
        return (Continuation<Unit>) (Continuation) new RewardCallbackCoroutine(this.owner, this.loaderType, cont);
    }
}
