/*
 * Coroutine body that initializes the Google Mobile Ads SDK with the application context and
 * reports the outcome to an AdEventCallback. invoke builds a fresh instance bound to the given
 * continuation and runs invokeSuspend at once. The body never suspends, so one call completes it
 * and returns Unit.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import app.context.AppContextHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class MobileAdsInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdEventCallback $callback;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MobileAdsInitializer) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public MobileAdsInitializer(AdEventCallback adEventCallback, Continuation continuation) {
        super(2, continuation);
        this.$callback = adEventCallback;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MobileAdsInitializer(this.$callback, continuation);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        Unit unit;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, it is rethrown here before any SDK work
        // starts.
        ResultKt.throwOnFailure(obj);
        try {
            Context context = AppContextHolder.getContext();
            // Without a context, unit stays null and onFail reports it. With a context, onReady
            // fires as soon as initialize returns.
            if (context != null) {
                MobileAds.initialize(context);
                this.$callback.onReady();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            if (unit == null) {
                this.$callback.onFail("init error by context is null");
            }
        } catch (Throwable th) {
            this.$callback.onFail(th.getMessage());
        }
        return Unit.INSTANCE;
    }
}
