// Stand-in for Google Mobile Ads (AdMob), which no registry serves: what interstitial and app-open ads share: the
// response info, the paid listener and showing as a plain full-screen overlay.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private final String adUnitId;
    private final long paidValueMicros;
    private final ResponseInfo responseInfo = new ResponseInfo(new AdapterResponseInfo(""));
    private OnPaidEventListener paidListener;
    private FullScreenContentCallback contentCallback;
    private boolean shown;

    protected FullScreenAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        this.paidValueMicros = request.paidValueMicros();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    /** Shows the ad over [activity]; an ad shows once. */
    public void show(Activity activity) {
        FullScreenContentCallback callback = contentCallback;
        if (shown) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(3, "The ad can not be shown when app is not in foreground."));
            return;
        }
        shown = true;
        standin.PlainAd.showFullScreen(activity, () -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paidListener != null) paidListener.onPaidEvent(AdValue.of(paidValueMicros));
        }, () -> {
            if (callback != null) callback.onAdClicked();
        }, () -> {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }

    /** Delivers a loaded ad, or the error of an invalid request, on the main thread. */
    protected static <T extends FullScreenAd> void deliver(String adUnitId, T ad, AdLoadCallback<T> callback) {
        LoadAdError error = LoadAdError.check(adUnitId);
        standin.PlainAd.post(() -> {
            if (error != null) callback.onAdFailedToLoad(error);
            else callback.onAdLoaded(ad);
        });
    }
}
