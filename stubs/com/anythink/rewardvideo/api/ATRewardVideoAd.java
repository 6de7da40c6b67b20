// Stand-in for the TopOn/AnyThink SDK, which no registry serves: a rewarded video ad, shown as a plain overlay;
// closing it ends the "video" and grants the reward.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInLoader;

public class ATRewardVideoAd extends StandInLoader {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        startLoad();
    }

    public void show(Activity activity) {
        ATRewardVideoListener l = listener;
        if (!isAdReady() || activity == null) {
            if (l != null) l.onRewardedVideoAdPlayFailed(new AdError("4002", "no ad ready or no activity"), null);
            return;
        }
        ATAdInfo info = takeReadyAd();
        standin.PlainAd.showFullScreen(activity, () -> {
            if (l != null) l.onRewardedVideoAdPlayStart(info);
        }, () -> {
            if (l != null) l.onRewardedVideoAdPlayClicked(info);
        }, () -> {
            if (l == null) return;
            l.onRewardedVideoAdPlayEnd(info);
            l.onReward(info);
            l.onRewardedVideoAdClosed(info);
        });
    }

    @Override
    protected void onLoaded() {
        if (listener != null) listener.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        if (listener != null) listener.onRewardedVideoAdFailed(error);
    }
}
