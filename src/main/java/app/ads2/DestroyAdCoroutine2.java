package app.ads2;

import app.coroutine.Continuation2;
import coroutinecore.TaskScope;
import coroutineimpl.SuspendBlock;
import intrinsics.SuspendMarker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import results.ResultChecks;

/**
 * Single-step coroutine body that destroys target. It has no suspension point, so it finishes on
 * its first resume.
 */
public final class DestroyAdCoroutine2 extends SuspendBlock implements Function2 {
    public final PluginAd target;

    public DestroyAdCoroutine2(PluginAd target, Continuation2 continuation) {
        super(2, continuation);
        this.target = target;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each invocation runs a fresh copy bound to the given continuation.
        return ((DestroyAdCoroutine2) (Object) this.create((TaskScope) scope, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object e) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed result is rethrown, so destroy() is not called.
        ResultChecks.throwIfFailure(e);
        this.target.destroy();
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation2<Unit> create(Object obj, @NotNull Continuation2<?> continuation) {
        return (Continuation2<Unit>) (Continuation2) new DestroyAdCoroutine2(this.target, continuation);
    }
}
