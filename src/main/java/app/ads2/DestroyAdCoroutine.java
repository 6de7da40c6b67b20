/*
 * Coroutine body that calls destroy on its waterfall loader when it runs, so the teardown happens
 * on whichever dispatcher the caller launches it on. It never suspends and always returns Unit.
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

public final class DestroyAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdWaterfallLoader controller;

    public DestroyAdCoroutine(AdWaterfallLoader adWaterfallLoader, Continuation continuation2) {
        super(2, continuation2);
        this.controller = adWaterfallLoader;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation2) {
        // Makes a new instance around the same loader for each start of the coroutine.
        return (Continuation<Unit>) (Continuation) new DestroyAdCoroutine(this.controller, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DestroyAdCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before destroy is reached.
        ResultKt.throwOnFailure(obj);
        // Exceptions from destroy are not caught here and pass to the launching scope's handling.
        this.controller.destroy();
        return Unit.INSTANCE;
    }
}
