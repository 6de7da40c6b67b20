// Stand-in for the TopOn/AnyThink SDK, which no registry serves: an interstitial ad, shown as a plain overlay.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInLoader;

public class ATInterstitial extends StandInLoader {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        startLoad();
    }

    public void show(Activity activity) {
        if (!isAdReady() || activity == null) {
            if (listener != null) listener.onInterstitialAdVideoError(new AdError("4002", "no ad ready or no activity"));
            return;
        }
        ATAdInfo info = takeReadyAd();
        ATInterstitialListener l = listener;
        standin.PlainAd.showFullScreen(activity, () -> {
            if (l != null) l.onInterstitialAdShow(info);
        }, () -> {
            if (l != null) l.onInterstitialAdClicked(info);
        }, () -> {
            if (l != null) l.onInterstitialAdClose(info);
        });
    }

    @Override
    protected void onLoaded() {
        if (listener != null) listener.onInterstitialAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        if (listener != null) listener.onInterstitialAdLoadFail(error);
    }
}
