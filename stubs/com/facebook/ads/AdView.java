// Stand-in for Meta Audience Network, which no registry serves: a banner view, filled with a plain "Ad" view
// when it loads; the impression is logged once it is on screen.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;
    private boolean impressionPending;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public BaseAd.LoadConfigBuilder buildLoadAdConfig() {
        return new BaseAd.LoadConfigBuilder();
    }

    public void loadAd(BaseAd.LoadConfig config) {
        listener = config.listener;
        AdListener l = listener;
        standin.PlainAd.post(() -> {
            if (destroyed || l == null) return;
            if (placementId == null || placementId.isEmpty()) {
                l.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE, "Invalid placement id"));
                return;
            }
            removeAllViews();
            View ad = standin.PlainAd.view(getContext(), standin.PlainAd.BANNER_COLOR);
            ad.setOnClickListener(v -> {
                if (listener != null && !destroyed) listener.onAdClicked(this);
            });
            int height = Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density);
            addView(ad, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            impressionPending = true;
            l.onAdLoaded(this);
            if (isAttachedToWindow()) logImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logImpression();
    }

    private void logImpression() {
        if (!impressionPending || listener == null) return;
        impressionPending = false;
        listener.onLoggingImpression(this);
    }

    @Override
    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
