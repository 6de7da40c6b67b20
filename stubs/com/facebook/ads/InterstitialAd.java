// Stand-in for Meta Audience Network, which no registry serves: an interstitial ad, shown as a plain overlay
// over the activity in front.
package com.facebook.ads;

import android.app.Activity;
import android.content.Context;

public final class InterstitialAd extends BaseAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public boolean show() {
        InterstitialAdListener l = listener instanceof InterstitialAdListener ? (InterstitialAdListener) listener : null;
        Activity activity = context instanceof Activity ? (Activity) context : standin.PlainAd.frontActivity();
        if (!loaded || destroyed || activity == null) {
            if (l != null) l.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE, "Ad not loaded or no activity"));
            return false;
        }
        loaded = false;
        standin.PlainAd.showFullScreen(activity, () -> {
            if (l != null) {
                l.onInterstitialDisplayed(this);
                l.onLoggingImpression(this);
            }
        }, () -> {
            if (l != null) l.onAdClicked(this);
        }, () -> {
            if (l != null) l.onInterstitialDismissed(this);
        });
        return true;
    }
}
