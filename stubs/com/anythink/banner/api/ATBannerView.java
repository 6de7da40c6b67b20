// Stand-in for the TopOn/AnyThink SDK, which no registry serves: a banner view. A load fills it with a plain "Ad"
// view; it reports the show once the loaded banner is on screen.
package com.anythink.banner.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInLoader;

import java.util.HashMap;
import java.util.Map;

public class ATBannerView extends FrameLayout {
    private final Map<String, Object> localExtra = new HashMap<>();
    private Loader loader = new Loader(null);
    private ATAdSourceStatusListener sourceStatusListener;
    private ATBannerExListener listener;
    private ATAdInfo shownAd;
    private boolean showPending;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        loader = new Loader(placementId);
        loader.setAdSourceStatusListener(sourceStatusListener);
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) localExtra.putAll(extra);
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        sourceStatusListener = listener;
        loader.setAdSourceStatusListener(listener);
    }

    public void setBannerAdListener(ATBannerExListener listener) {
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return loader.checkAdStatus();
    }

    public void loadAd() {
        loader.load();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShow();
    }

    private void reportShow() {
        if (!showPending || shownAd == null) return;
        showPending = false;
        if (listener != null) listener.onBannerShow(shownAd);
    }

    private final class Loader extends StandInLoader {
        Loader(String placementId) {
            super(placementId);
        }

        void load() {
            startLoad();
        }

        @Override
        protected void onLoaded() {
            ATAdInfo info = checkAdStatus().getATTopAdInfo();
            shownAd = info;
            removeAllViews();
            View ad = standin.PlainAd.view(getContext(), standin.PlainAd.BANNER_COLOR);
            ad.setOnClickListener(v -> {
                if (listener != null) listener.onBannerClicked(info);
            });
            Object width = localExtra.get("adaptive_width");
            int w = width instanceof Integer ? (Integer) width : ViewGroup.LayoutParams.MATCH_PARENT;
            addView(ad, new LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT));
            showPending = true;
            if (listener != null) listener.onBannerLoaded();
            if (isAttachedToWindow()) reportShow();
        }

        @Override
        protected void onLoadFailed(AdError error) {
            if (listener != null) listener.onBannerFailed(error);
        }
    }
}
