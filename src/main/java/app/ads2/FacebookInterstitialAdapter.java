/*
 * Audience Network interstitial adapter. load creates a fresh InterstitialAd for the placement and
 * starts loading it with the bid string from the parameter map. An inner listener forwards SDK
 * events to the base-class hooks. release destroys the SDK ad and clears it, after which show
 * returns false.
 */
package app.ads2;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.context.AppContextHolder;

public final class FacebookInterstitialAdapter extends AdAdapter {
    public InterstitialAd interstitialAd;

    public FacebookInterstitialAdapter(@NotNull AdListenerRouter adListenerRouter) {
        super(adListenerRouter);
    }

    @Override
    public final void invalidate() {
    }

    @Override
    public final boolean isUnavailable() {
        return this.interstitialAd == null;
    }

    @Override
    public final void load(@NotNull String str, @NotNull HashMap hashMap) {
        // Each load replaces the stored ad with a new one built from the application context, and
        // the object is stored before loading starts.
        InterstitialAd interstitialAd2 = new InterstitialAd(AppContextHolder.get(), str);
        this.interstitialAd = interstitialAd2;
        try {
            interstitialAd2.loadAd(interstitialAd2.buildLoadAdConfig()
                    .withBid(String.valueOf(hashMap.get("KdnWAf10")))
                    .withAdListener(new FacebookInterstitialListener())
                    .build());
        } catch (Throwable ignored) {
            // Only exceptions from building or starting the load are caught here, as -10007; load
            // failures reported by the SDK arrive through onError.
            onAdError(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public final void release() {
        InterstitialAd interstitialAd2 = this.interstitialAd;
        if (interstitialAd2 != null) {
            interstitialAd2.destroy();
        }
        this.interstitialAd = null;
    }

    @Override
    public final boolean showFullScreen(@NotNull Activity act) {
        InterstitialAd interstitialAd2 = this.interstitialAd;
        if (interstitialAd2 == null) {
            return false;
        }
        if (interstitialAd2 != null) {
            // The Activity is not used; this SDK shows from the ad object alone.
            interstitialAd2.show();
        }
        return true;
    }

    /**
     * As an inner class, its callbacks reach the outer adapter's hooks. The display event is
     * ignored, and the SDK's logged impression counts as the impression.
     */
    public final class FacebookInterstitialListener implements InterstitialAdListener {
        @Override
        public final void onAdClicked(@NotNull Ad ad) {
            onAdClicked2();
        }

        @Override
        public final void onAdLoaded(@NotNull Ad ad) {
            onAdLoaded2();
        }

        @Override
        public final void onError(@NotNull Ad ad, @NotNull AdError adError) {
            int errorCode = adError.getErrorCode();
            String errorMessage = adError.getErrorMessage();
            onAdError(errorCode, errorMessage);
        }

        @Override
        public final void onInterstitialDismissed(@NotNull Ad ad) {
            onAdClosed();
        }

        @Override
        public final void onInterstitialDisplayed(@NotNull Ad ad) {
        }

        @Override
        public final void onLoggingImpression(@NotNull Ad ad) {
            onAdImpression2();
        }
    }
}
