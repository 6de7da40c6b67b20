// Stand-in for Meta Audience Network, which no registry serves: an interstitial ad, shown (like the
// real SDK) in an activity of its own: the stand-ins' PlainAdActivity.
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd extends BaseAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Shows the loaded ad in the stand-ins' own full-screen activity. */
    public boolean show() {
        InterstitialAdListener l = listener instanceof InterstitialAdListener ? (InterstitialAdListener) listener : null;
        if (!loaded || destroyed || context == null) {
            if (l != null) l.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE, "Ad not loaded"));
            return false;
        }
        loaded = false;
        standin.PlainAd.startFullScreen(context, new standin.PlainAd.Listener() {
            @Override public void onShown() {
                if (l != null) {
                    l.onInterstitialDisplayed(InterstitialAd.this);
                    l.onLoggingImpression(InterstitialAd.this);
                }
            }

            @Override public void onClick() {
                if (l != null) l.onAdClicked(InterstitialAd.this);
            }

            @Override public void onClose() {
                if (l != null) l.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }
}
