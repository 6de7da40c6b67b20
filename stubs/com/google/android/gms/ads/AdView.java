// Stand-in for Google Mobile Ads (AdMob), which no registry serves: a banner view. A load fills it with a plain
// "Ad" view; the impression is counted once the loaded banner is on screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;
    private long paidValueMicros;
    private boolean impressionPending;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        LoadAdError error = adSize == null ? new LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "The ad size must be set")
                : LoadAdError.check(adUnitId);
        long value = request.paidValueMicros();
        standin.PlainAd.post(() -> {
            if (destroyed) return;
            AdListener listener = adListener;
            if (error != null) {
                if (listener != null) listener.onAdFailedToLoad(error);
                return;
            }
            paidValueMicros = value;
            responseInfo = new ResponseInfo(new AdapterResponseInfo(""));
            removeAllViews();
            View ad = standin.PlainAd.view(getContext(), standin.PlainAd.BANNER_COLOR);
            ad.setOnClickListener(v -> {
                AdListener l = adListener;
                if (l != null) {
                    l.onAdClicked();
                    l.onAdOpened();
                }
            });
            addView(ad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adSize.getHeightInPixels(getContext())));
            impressionPending = true;
            if (listener != null) listener.onAdLoaded();
            if (isAttachedToWindow()) countImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        countImpression();
    }

    private void countImpression() {
        if (!impressionPending) return;
        impressionPending = false;
        if (adListener != null) adListener.onAdImpression();
        if (paidListener != null) paidListener.onPaidEvent(AdValue.of(paidValueMicros));
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
        adListener = null;
        paidListener = null;
    }
}
