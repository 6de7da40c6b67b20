/*
 * Coroutine body that tells the session's listener a load has finished, passing the session's
 * adData2 as the loaded result. It takes everything from the session it holds and does nothing
 * when no listener is set. It never suspends, so the callback fires as soon as the body runs on
 * the dispatcher chosen by the caller.
 */
package app.ads2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.listener.AdListener3;

import org.jetbrains.annotations.NotNull;

public final class NotifyListenerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AbstractOmAdSession controller;

    public NotifyListenerCoroutine(AbstractOmAdSession omAdSession, Continuation continuation2) {
        super(2, continuation2);
        this.controller = omAdSession;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation2) {
        // Each start wraps the same session in a new instance.
        return (Continuation<Unit>) (Continuation) new NotifyListenerCoroutine(this.controller, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyListenerCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The listener and adData2 are read when the coroutine runs, not when it was
        // launched, so later changes to either are seen.
        AbstractOmAdSession controller = this.controller;
        AdListener3 adEventListener = controller.adData;
        // A null listener skips the call; adData2 is passed as it stands, even when it is null.
        if (adEventListener != null) {
            adEventListener.onAdLoaded(controller.adData2);
        }
        return Unit.INSTANCE;
    }
}
