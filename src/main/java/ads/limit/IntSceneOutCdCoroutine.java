/*
 * Runs a cooldown check for one ad placement as a two-argument suspend lambda. invokeSuspend asks
 * AdSceneThrottle.checkAdInterval about the placement's id and returns that string when it is not
 * null, otherwise whatever checkSceneInterval gives for the same id. The placement is fixed at
 * construction and carried into each copy that create builds. invoke always builds a fresh copy
 * and runs it at once, so each call checks the same placement. No step suspends, so the result
 * comes back directly.
 */
package ads.limit;

import placement.AdPlacement;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.HashMap;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/* Coroutine handling for {@code AdSceneShowControl.isIntSceneOutCd} method */
@DebugMetadata(c = "com.syrevel.tracker.ad.control.AdSceneShowControl$isIntSceneOutCd$2", f = "AdSceneShowControl.kt", l = {}, m = "invokeSuspend")
public final class IntSceneOutCdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Placement whose id keys both throttle checks; create hands it unchanged to every new copy.
    public final AdPlacement sceneConfig;

    public IntSceneOutCdCoroutine(AdPlacement adPlacement, Continuation<? super IntSceneOutCdCoroutine> continuation) {
        // The arity 2 passed to the base matches Function2: a scope argument and a continuation.
        super(2, (Continuation) continuation);
        this.sceneConfig = adPlacement;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new IntSceneOutCdCoroutine(this.sceneConfig, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope, so any other type fails with
        // ClassCastException. The copy then runs synchronously with Unit as its resume value.
        return ((IntSceneOutCdCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure result, so a failed resume never
        // reaches the throttle checks.
        ResultKt.throwOnFailure(obj);
        HashMap<String, Integer> intervals = AdSceneThrottle.sceneIntervals;
        AdPlacement adPlacement = this.sceneConfig;
        String str = AdSceneThrottle.checkAdInterval(adPlacement.id);
        // The cooldown of checkAdInterval wins when it is not null. Otherwise checkSceneInterval
        // decides for the same scene.
        return str != null ? str : AdSceneThrottle.checkSceneInterval(adPlacement.id);
    }
}
