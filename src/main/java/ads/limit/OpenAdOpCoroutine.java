/*
 * Checks the cooldown of the fixed scene "openad_op" as a two-argument suspend lambda.
 * invokeSuspend asks AdSceneThrottle.checkAdInterval first and falls back to checkSceneInterval.
 * The class holds no state, so create and invoke only build a new instance bound to the given
 * continuation.
 */
package ads.limit;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/* Coroutine handling for {@code AdSceneShowControl.isOnSceneOutCd} method */
@DebugMetadata(c = "com.syrevel.tracker.ad.control.AdSceneShowControl$isOnSceneOutCd$2", f = "AdSceneShowControl.kt", l = {}, m = "invokeSuspend")
public final class OpenAdOpCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public OpenAdOpCoroutine(Continuation<? super OpenAdOpCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OpenAdOpCoroutine((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // The first argument is never read or cast, so any value is accepted here, null included.
        return new OpenAdOpCoroutine(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result passed in on resume before either check runs.
        ResultKt.throwOnFailure(obj);
        String str = AdSceneThrottle.checkAdInterval("openad_op");
        // The cooldown of checkAdInterval wins when it is not null, otherwise checkSceneInterval decides. Both
        // calls use the fixed "openad_op" scene.
        return str != null ? str : AdSceneThrottle.checkSceneInterval("openad_op");
    }
}
