/*
 * Coroutine body that delivers one load error to the session's listener, wrapping the stored code
 * and message in an AdErrorInfo. Code and message are fixed when the coroutine is constructed,
 * while the listener is read from the session only when the body runs. It never suspends and
 * always returns Unit.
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
import admodel.AdErrorInfo;

import org.jetbrains.annotations.NotNull;

public final class ErrorNotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int code;
    public final AbstractOmAdSession controller;
    public final String message;

    public ErrorNotifyCoroutine(AbstractOmAdSession omAdSession, int i, String str, Continuation continuation2) {
        super(2, continuation2);
        this.controller = omAdSession;
        this.code = i;
        this.message = str;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation2) {
        // Carries the same code and message into the new instance, so every start reports the same
        // error.
        return (Continuation<Unit>) (Continuation) new ErrorNotifyCoroutine(this.controller, this.code, this.message, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorNotifyCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the listener is touched.
        ResultKt.throwOnFailure(obj);
        AdListener3 adEventListener = this.controller.adData;
        // With no listener set, the error is dropped and nothing else happens.
        if (adEventListener != null) {
            adEventListener.onAdError(
                    new AdErrorInfo(this.code, this.message));
        }
        return Unit.INSTANCE;
    }
}
