/*
 * AdMob interstitial adapter. load reads a bid price from the parameter map, then starts an
 * asynchronous load whose callback stores the loaded InterstitialAd here. showFullScreen attaches
 * paid-event and full-screen callbacks to that stored ad and shows it, routing clicks, dismissal
 * and impressions to the base-class hooks. release drops the ad, after which isUnavailable is true
 * and show returns false.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

import app.context.AppContextHolder;
import app.callback.ListenerDispatcher;

public final class AdMobInterstitialAdapter extends AdAdapter {
    public double bidPrice;
    public String adSourceId;
    public String placementId;
    public double floorPrice;
    public String bidPriceText;
    public InterstitialAd interstitialAd;

    public AdMobInterstitialAdapter(@NotNull AdListenerRouter adListenerRouter) {
        super(adListenerRouter);
        this.placementId = "";
        this.adSourceId = "";
        // -1 until a bid is parsed; the load callback counts only values above 1e-9 as a real bid.
        this.bidPrice = -1.0d;
        // Raw price text from the map, kept as read; the load coroutine forwards it in the request
        // extras when it is non-empty.
        this.bidPriceText = "";
        this.floorPrice = -1.0d;
    }

    @Override
    public final void invalidate() {
    }

    @Override
    public final boolean isUnavailable() {
        return this.interstitialAd == null;
    }

    @Override
    public final void load(@NotNull String placementId, @NotNull HashMap hashMap) {
        this.placementId = placementId;
        try {
            String priceStr = String.valueOf(hashMap.get("Y7yzIVoG"));
            this.bidPriceText = priceStr;
            boolean z = true;
            if (priceStr.length() <= 0) {
                z = false;
            }
            if (z) {
                // The map value is divided by 100, so text 250 gives 2.5. A parse failure is
                // caught and printed, and bidPrice keeps its earlier value.
                this.bidPrice = Double.parseDouble(this.bidPriceText) / 100;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Context context = AppContextHolder.get();
        if (context != null) {
            // The load itself runs in a coroutine on the main dispatcher. Without an application
            // context, the load fails at once with -10008.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AdMobLoadCoroutine(placementId, this, context, null));
        } else {
            onAdError(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final void release() {
        this.interstitialAd = null;
    }

    @Override
    public final boolean showFullScreen(@NotNull Activity act) {
        InterstitialAd interstitialAd2 = this.interstitialAd;
        if (interstitialAd2 == null) {
            return false;
        }
        interstitialAd2.setOnPaidEventListener(new ListenerDispatcher(this, 22));
        interstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public final void onAdClicked() {
                onAdClicked2();
            }

            @Override
            public final void onAdDismissedFullScreenContent() {
                onAdClosed();
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(@NotNull AdError adError) {
                int code = adError.getCode();
                String message = adError.getMessage();
                // Show failures go straight to the base callback's onShowError and are dropped
                // when no callback is set.
                AdEventListener adEventListener = callback;
                if (adEventListener != null) {
                    adEventListener.onShowError(code, message);
                }
            }

            @Override
            public final void onAdImpression() {
                onAdImpression2();
            }

            @Override
            public final void onAdShowedFullScreenContent() {
            }
        });
        interstitialAd2.show(act);
        // true means the show was requested, not that the ad was displayed; outcomes arrive
        // through the callbacks above.
        return true;
    }
}
