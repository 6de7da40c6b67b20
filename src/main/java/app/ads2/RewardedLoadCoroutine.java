/*
 * Does its work in one pass and never suspends, so it always returns Unit. priceText and bidPrice
 * come from the controller as its load method left them; the success callback writes ad and
 * adSourceId into the controller, then reports revenue and the network before signaling success.
 */
package app.ads2;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

/**
 * Starts a rewarded ad load for one ad unit and writes the outcome back to the controller. Both
 * the load result and any exception thrown while building the request end in either onAdLoaded2
 * or onAdError.
 */
public final class RewardedLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RewardedAdController adController;
    public final String adUnitId;
    public final Context context;

    public RewardedLoadCoroutine(String str, RewardedAdController rewardedAdController, Context context, Continuation continuation2) {
        super(2, continuation2);
        this.adUnitId = str;
        this.adController = rewardedAdController;
        this.context = context;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation2) {
        // Each start needs its own instance, built from the same unit id, controller and context.
        return (Continuation<Unit>) (Continuation) new RewardedLoadCoroutine(this.adUnitId, this.adController, this.context, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RewardedLoadCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        RewardedAdController rewardedAdController;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the request is built.
        ResultKt.throwOnFailure(obj);
        rewardedAdController = this.adController;
        try {
            String str = rewardedAdController.priceText;
            Bundle bundle = new Bundle();
            // An empty priceText counts as absent, so the bundle stays empty.
            if (!(true ^ str.length() < 1)) {
                str = null;
            }
            if (str != null) {
                bundle.putString("rusd", str);
            }
            // The extras bundle is attached for the AdMob adapter only.
            AdRequest build = new AdRequest.Builder().addNetworkExtrasBundle(
                    AdMobAdapter.class, bundle).build();
            Context context = this.context;
            final String str2 = this.adUnitId;
            // The callbacks run when the SDK completes the request, so exceptions thrown inside
            // them are not caught below.
            RewardedAd.load(context, str2, build,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                            double price = adController.bidPrice;
                            // A failed load still records the bid through StatStore.addShows when
                            // bidPrice is above 1e-9; the default of -1 skips this.
                            if (price > 1.0E-9d) {
                                StatStore.addShows(adUnitId, price);
                            }
                            adController.onAdError(loadAdError.getCode(), loadAdError.getMessage());
                        }

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            String str3;
                            ResponseInfo responseInfo2;
                            AdapterResponseInfo loadedAdapterResponseInfo;
                            // Stored even when the SDK hands back null.
                            adController.ad = rewardedAd;
                            // Falls back to an empty adSourceId when any link of the response
                            // chain is null.
                            if (rewardedAd == null || (responseInfo2 = rewardedAd.getResponseInfo()) == null || (loadedAdapterResponseInfo = responseInfo2.getLoadedAdapterResponseInfo()) == null || (str3 = loadedAdapterResponseInfo.getAdSourceId()) == null) {
                                rewardedAdController.adSourceId = "";
                            } else {
                                rewardedAdController.adSourceId = str3;
                            }
                            // Cached price for this unit, used when no bid is set or when it is
                            // not below the bid.
                            double price = PriceCache.getPrice(adUnitId);
                            double price2 = adController.bidPrice;
                            if (price2 > 1.0E-9d) {
                                StatStore.addRevenue(adUnitId, price2);
                                double price3 = adController.bidPrice;
                                // Reports the larger value, so a bid of 2.5 with a cached 1.8
                                // reports 2.5; a tie reports the cached price.
                                if (price3 > price) {
                                    adController.onRevenue(price3);
                                } else {
                                    adController.onRevenue(price);
                                }
                            } else if (price > 1.0E-9d) {
                                adController.onRevenue(price);
                            }
                            // Uses the adSourceId set just above, so an incomplete response chain
                            // passes an empty id.
                            adController.onNetworkResult(AdUtils.networkFirmIdOf(adController.adSourceId));
                            // Success is signaled last, after revenue and network are known.
                            adController.onAdLoaded2();
                        }
                    });
        } catch (Throwable unused) {
            // Exceptions while building or starting the request become error -10007 instead of
            // escaping the coroutine.
            rewardedAdController.onAdError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.INSTANCE;
    }
}
