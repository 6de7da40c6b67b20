/*
 * Coroutine that tells a session's AdListener3 its AdConfig changed, passing adData2. create
 * copies the session and eCPM into each new instance. invokeSuspend runs without suspending.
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

import app.listener.AdListener3;

public final class NotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final double ecpm;
    public final AbstractOmAdSession ad;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotifyCoroutine coroutine = (NotifyCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public NotifyCoroutine(AbstractOmAdSession session, double value, Continuation continuation) {
        super(2, continuation);
        ad = session;
        // create carries ecpm into new instances, while invokeSuspend sends the session's adData2
        // as it stands at run time.
        ecpm = value;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AdListener3 adListener3 = ad.adData;
        // If no listener is set, the update is skipped. The listener is held in the field named
        // adData, and the config it receives is adData2.
        if (adListener3 != null) {
            adListener3.onAdUpdated(ad.adData2);
        }
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NotifyCoroutine(ad, ecpm, continuation);
    }
}
