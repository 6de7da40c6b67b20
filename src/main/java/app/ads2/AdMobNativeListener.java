/*
 * Relays AdMob AdListener events for one native ad to a NativeAdProvider. A clicked flag makes
 * sure an open event that follows no click is still reported once as a click. A load failure
 * passes the error code and message to the provider, and first records a show in StatStore if the
 * provider's price is positive.
 */
package app.ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import org.jetbrains.annotations.NotNull;

public final class AdMobNativeListener extends AdListener {
    /**
     * Set by a click and cleared by close, impression and open; onAdOpened reads it so a click
     * followed by an open reports only one click.
     */
    public boolean clicked;
    public final String adUnitId;
    public final NativeAdProvider callback;

    public AdMobNativeListener(NativeAdProvider provider, String unitId) {
        adUnitId = unitId;
        callback = provider;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        clicked = true;
        callback.onAdClicked2();
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        clicked = false;
        callback.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        double price = callback.getPrice();
        // The 1e-9 threshold treats zero or near-zero prices as absent, so a price of 0.0 skips
        // StatStore and only reports the error.
        if (price > 1.0E-9d) {
            StatStore.addShows(adUnitId, price);
        }
        callback.onAdError(loadAdError.getCode(), loadAdError.getMessage());
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        clicked = false;
        callback.onAdImpression2();
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        // An open without a preceding click is reported as a click.
        if (!clicked) {
            callback.onAdClicked2();
        }
        clicked = false;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
    }
}
