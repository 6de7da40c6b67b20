package app.ads2;

import app.listener.AdListener3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Delivers the click of a session's ad to its listener when the coroutine runs.
 */
public final class ClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AbstractOmAdSession session;

    public ClickCoroutine(AbstractOmAdSession session, Continuation completion) {
        super(2, completion);
        this.session = session;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ClickCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);
        // Read at run time. If destroy() has cleared adData, the click is dropped.
        AdListener3 adData = this.session.adData;
        if (adData != null) {
            adData.onAdClick(this.session.adData2);
        }
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ClickCoroutine(this.session, completion);
    }
}
