/*
 * Does its work in one pass on the dispatcher it is launched on and never suspends, so it always
 * returns Unit. The controller's extraParams and floorPrice are read when the body runs, and the
 * callbacks write appOpenAd, placementId and ecpm back into the controller before firing its
 * revenue, network and loaded callbacks.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

/**
 * Starts an app-open ad load for one unit. Success records the source id, rounds the bid into ecpm
 * and sets the price. Failure, including an exception thrown while starting, ends in onAdError.
 */
public final class AppOpenLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String adUnitId;
    public final AppOpenAdAdapter controller;
    public final Context context;

    public AppOpenLoadCoroutine(String str, AppOpenAdAdapter appOpenAdAdapter, Context context, Continuation continuation2) {
        super(2, continuation2);
        this.adUnitId = str;
        this.controller = appOpenAdAdapter;
        this.context = context;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation2) {
        // Builds a new instance with the same unit id, controller and context, since each start of
        // the coroutine needs its own object; the receiver argument is ignored.
        return (Continuation<Unit>) (Continuation) new AppOpenLoadCoroutine(this.adUnitId, this.controller, this.context, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates that fresh copy and runs its body at once, resuming with Unit.
        return ((AppOpenLoadCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        AppOpenAdAdapter adapter;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure, before any request is built.
        ResultKt.throwOnFailure(obj);
        adapter = controller;
        try {
            String str = adapter.extraParams;
            Bundle bundle = new Bundle();
            // Only a non-empty extraParams goes into the extras bundle; an empty string leaves the
            // bundle empty.
            if (str.length() > 0) {
                bundle.putString("rusd", str);
            }
            // The load call returns at once and one of the callbacks runs when the SDK finishes,
            // so exceptions thrown inside the callbacks are not covered by the catch below.
            AppOpenAd.load(context, adUnitId,
                    new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class,
                                    bundle).build(),
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                            double price = controller.floorPrice;
                            // A failed load still records the floor through StatStore.addShows
                            // when it is above 1e-9; a zero or negative floor is skipped.
                            if (price > 1.0E-9d) {
                                StatStore.addShows(adUnitId, price);
                            }
                            // Passes the SDK's own error code and message on to the controller.
                            controller.onAdError(loadAdError.getCode(), loadAdError.getMessage());
                        }

                        @Override
                        public void onAdLoaded(AppOpenAd appOpenAd) {
                            String str2;
                            ResponseInfo responseInfo;
                            AdapterResponseInfo loadedAdapterResponseInfo;
                            // Stored even when the SDK hands back null.
                            controller.appOpenAd = appOpenAd;
                            // Falls back to an empty placementId when the ad, its response info,
                            // the loaded adapter info or its source id is null.
                            if (appOpenAd == null || (responseInfo = appOpenAd.getResponseInfo()) == null || (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) == null || (str2 = loadedAdapterResponseInfo.getAdSourceId()) == null) {
                                controller.placementId = "";
                            } else {
                                controller.placementId = str2;
                            }
                            // Cached price for this unit, used when no floor is set or when it is
                            // not below the floor.
                            double price = PriceCache.getPrice(adUnitId);
                            double price3 = controller.floorPrice;
                            // 1e-9 serves as the zero threshold, so only a positive floor counts
                            // as set.
                            if (price3 > 1.0E-9d) {
                                StatStore.addRevenue(adUnitId, price3);
                                double floorPrice = controller.floorPrice;
                                // Worked examples of the steps below: 87.3 gives 80, 47 gives 45,
                                // 27 gives 24, 10.5 gives 9 and 7.9 gives 7.
                                double i2;
                                // Round the bid down to a step that grows with the price
                                if (floorPrice >= 80.0d) {
                                    i2 = ((int) (floorPrice / 10)) * 10;
                                } else if (floorPrice >= 40.0d) {
                                    i2 = ((int) (floorPrice / 5)) * 5;
                                } else if (floorPrice >= 24.0d) {
                                    i2 = ((int) (floorPrice / 4)) * 4;
                                } else if (floorPrice >= 9.0d) {
                                    i2 = ((int) (floorPrice / 3)) * 3;
                                } else if (floorPrice >= 5.0d) {
                                    i2 = (int) floorPrice;
                                } else {
                                    // Below 5 the step is 0.5, so 3.7 becomes 3.5 and 0.3 becomes
                                    // 0.0, which the clamp below raises to 0.01.
                                    i2 = 0.5d * (int) (floorPrice / 0.5d);
                                }

                                // ecpm is never below 0.01 and holds the rounded floor, while
                                // onRevenue below receives the unrounded floor or the cached
                                // price.
                                controller.ecpm = i2 < 0.01d ? 0.01d : i2;
                                // Reports the larger of floor and cached price, so a floor of 12.5
                                // with a cached 10 reports 12.5; a tie reports the cached price.
                                if (floorPrice > price) {
                                    controller.onRevenue(floorPrice);
                                } else {
                                    controller.onRevenue(price);
                                }
                            } else {
                                // With no floor set, revenue is reported only when the cached
                                // price is above 1e-9; otherwise onRevenue is not called.
                                if (price > 1.0E-9d) {
                                    controller.onRevenue(price);
                                }
                            }
                            // Runs after the price is set, and reports the network the firm id
                            // derived from placementId names.
                            controller.onNetworkResult(AdUtils.networkFirmIdOf(controller.placementId));
                            // Signals the finished load last, once ecpm, revenue and network have
                            // been set.
                            controller.onAdLoaded2();
                        }
                    });
        } catch (Throwable unused) {
            // Any exception while building or starting the request is reported as error -10007
            // with ERROR_LOAD_EXCEPTION instead of escaping the coroutine.
            adapter.onAdError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
