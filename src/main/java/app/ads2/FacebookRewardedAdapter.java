/*
 * AdAdapter for Meta rewarded video. load creates a new RewardedVideoAd, passes the bid string
 * from params and attaches the inner listener, which maps SDK error, click, load, impression and
 * close events onto the adapter. A completed video goes to the callback's onOpen. release destroys
 * the ad, and isUnavailable checks only whether an instance exists.
 */
package app.ads2;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.context.AppContextHolder;

public final class FacebookRewardedAdapter extends AdAdapter {
    public RewardedVideoAd rewardedAd;

    public FacebookRewardedAdapter(@NotNull AdListenerRouter router) {
        super(router);
    }

    @Override
    public final void load(@NotNull String unitId, @NotNull HashMap params) {
        Context context = AppContextHolder.getContext();
        // Each load creates a new instance and overwrites the field, so release destroys only the
        // latest one.
        RewardedVideoAd rewarded = new RewardedVideoAd(context, unitId);
        rewardedAd = rewarded;

        try {
            // If params has no entry for the key, String.valueOf turns the null into the text
            // "null" and that is sent as the bid.
            rewarded.loadAd(rewarded.buildLoadAdConfig()
                    .withBid(String.valueOf(params.get("KdnWAf10")))
                    .withAdListener(new RewardedListener())
                    .withFailOnCacheFailureEnabled(true)
                    .build());
        } catch (Throwable th) {
            // Only synchronous exceptions end up here; asynchronous load errors come through
            // RewardedListener.onError.
            onAdError(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public final void invalidate() {
    }

    @Override
    public final void release() {
        RewardedVideoAd rewarded = rewardedAd;
        if (rewarded != null) {
            rewarded.destroy();
        }
        rewardedAd = null;
    }

    @Override
    public final boolean isUnavailable() {
        // An existing instance counts as available even while loading or after a failed load.
        return rewardedAd == null;
    }

    /**
     * Forwards SDK events to the adapter. A completed video grants the reward only when an
     * event listener is attached.
     */
    public final class RewardedListener implements RewardedVideoAdListener {
        @Override
        public final void onError(@NotNull Ad ad, @NotNull AdError error) {
            onAdError(error.getErrorCode(), error.getErrorMessage());
        }

        @Override
        public final void onRewardedVideoCompleted() {
            AdEventListener adHolder = FacebookRewardedAdapter.this.callback;
            if (adHolder != null) {
                adHolder.onOpen();
            }
        }

        @Override
        public final void onAdClicked(@NotNull Ad ad) {
            FacebookRewardedAdapter.this.onAdClicked2();
        }

        @Override
        public final void onAdLoaded(@NotNull Ad ad) {
            FacebookRewardedAdapter.this.onAdLoaded2();
        }

        @Override
        public final void onLoggingImpression(@NotNull Ad ad) {
            FacebookRewardedAdapter.this.onAdImpression2();
        }

        @Override
        public final void onRewardedVideoClosed() {
            FacebookRewardedAdapter.this.onAdClosed();
        }
    }
}
