/*
 * Coroutine body that builds an AdMob request carrying the adapter's bid price text as network
 * extras. It then starts the interstitial load with an AdMobLoadCallback for the same adapter and
 * placement. invoke makes a fresh instance bound to the given continuation through create and runs
 * its body once; the body never suspends and returns Unit.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class AdMobLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String placementId;
    public final AdMobInterstitialAdapter adHolder;
    public final Context context;

    public AdMobLoadCoroutine(String str, AdMobInterstitialAdapter adMobInterstitialAdapter, Context context, Continuation continuation) {
        super(2, continuation);
        this.placementId = str;
        this.adHolder = adMobInterstitialAdapter;
        this.context = context;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AdMobLoadCoroutine(this.placementId, this.adHolder, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdMobLoadCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        AdMobInterstitialAdapter adMobInterstitialAdapter = this.adHolder;
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any request is built.
        ResultKt.throwOnFailure(obj);
        try {
            String str = adMobInterstitialAdapter.bidPriceText;
            boolean z = true;
            Bundle bundle = new Bundle();
            if (str.length() <= 0) {
                z = false;
            }
            // The extras bundle is attached even when it is empty; the price text goes in only
            // when non-empty.
            if (z) {
                bundle.putString("rusd", str);
            }
            AdRequest build = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
            Context context = this.context;
            String str2 = this.placementId;
            // The load result arrives later on AdMobLoadCallback. Only exceptions thrown while
            // building or starting the load are caught here, and they are reported as -10007.
            InterstitialAd.load(context, str2, build, new AdMobLoadCallback(adMobInterstitialAdapter, str2));
        } catch (Throwable ignored) {
            adMobInterstitialAdapter.onAdError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
