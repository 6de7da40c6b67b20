/*
 * Coroutine that AdListenerRouter.onClose launches for the app-open case, on the main dispatcher,
 * to call destroy on an AppOpenLoader. reportClose has already run by then. create copies the
 * loader into a new instance for each start, and invokeSuspend makes the single call without
 * suspending.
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

public final class DestroyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppOpenLoader loader;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DestroyCoroutine coroutine = (DestroyCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public DestroyCoroutine(AppOpenLoader loader, Continuation continuation) {
        super(2, continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // There is no null check here. The router passes its cast delegate, which cannot be null,
        // because reportClose was already called on it before launch.
        loader.destroy();
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DestroyCoroutine(loader, continuation);
    }
}
