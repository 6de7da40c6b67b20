/*
 * Coroutine body that calls destroy on its PluginAd when it runs. invoke makes a fresh copy
 * through create for the continuation it is given and runs it at once. The body never suspends, so
 * it finishes in a single step and returns Unit.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.ResultKt;

public final class DestroyAdCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PluginAd target;

    public DestroyAdCoroutine2(PluginAd target, Continuation continuation) {
        super(2, continuation);
        this.target = target;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each call works on a new instance that holds the same target.
        return ((DestroyAdCoroutine2) (Object) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object e) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so destroy is not called after a failed resume.
        ResultKt.throwOnFailure(e);
        this.target.destroy();
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DestroyAdCoroutine2(this.target, continuation);
    }
}
