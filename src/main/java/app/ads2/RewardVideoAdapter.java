/*
 * Wraps an anythink ATRewardVideoAd for one placement. load creates the ad once, attaches status
 * and event listeners and starts a load; show passes the activity to the SDK; release drops the
 * ad. It shares TopOnInitializer.pendingCallbacks with RewardVideoListener: the listener adds the
 * placement id after a delivered load and rejects a second one for an id already present, while
 * load and invalidate remove the id.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.util.HashMap;

import app.context.AppContextHolder;
import app.layout.NativeAdLayout2;
import app.registry.AdHolderRegistry;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class RewardVideoAdapter extends AdAdapter {
    public ATRewardVideoAd ad;

    @NotNull
    public String placementId;
    public double price;

    @Override // app.ads2.AdAdapter
    public final void loadWithFlag(@NotNull String sourceId, @NotNull HashMap params, boolean sign) {
        load(sourceId, params);
    }

    public RewardVideoAdapter(@NotNull AdListenerRouter callback) {
        super(callback);
        this.placementId = "";
    }

    @Override // app.ads2.AdAdapter
    public final boolean show(@NotNull Activity activity, @NotNull ViewGroup container) {
        ATRewardVideoAd rewardVideoAd = this.ad;
        if (rewardVideoAd != null) {
            rewardVideoAd.show(activity);
        }
        // False only when no ad object exists, which ShowJob reports as a show failure. True means
        // show was called, not that playback started.
        return this.ad != null;
    }

    /**
     * This format has no container or full-screen style, so both of these show styles report
     * false.
     */
    @Override // app.ads2.AdAdapter
    public final boolean showInContainer(@NotNull ViewGroup parent, @NotNull NativeAdLayout2 layout2) {
        return false;
    }

    @Override // app.ads2.AdAdapter
    public final boolean showFullScreen(@NotNull Activity activity) {
        return false;
    }

    @Override // app.ads2.AdAdapter
    public final void load(@NotNull String placementId, @NotNull HashMap params) {
        Unit loaded;
        this.placementId = placementId;
        Context context = AppContextHolder.getContext();
        if (context != null) {
            ATRewardVideoAd current = this.ad;
            // The ad object is built once per adapter. Later loads reuse it and clear the pending
            // id only when it is not ready.
            if (current == null) {
                this.ad = new ATRewardVideoAd(context, this.placementId);
                // Clearing the pending id lets the next loaded callback for this placement pass
                // the repeat-load check in RewardVideoListener. The shared TopOnInitializer is
                // created lazily on first use.
                if (!this.ad.isAdReady()) {
                    if (AdHolderRegistry.topOnInitializer == null) {
                        AdHolderRegistry.topOnInitializer = new TopOnInitializer();
                    }
                    TopOnInitializer formatter = AdHolderRegistry.topOnInitializer;
                    if (formatter instanceof TopOnInitializer) {
                        formatter.pendingCallbacks.remove(this.placementId);
                    }
                }
                ATRewardVideoAd rewardVideoAd = this.ad;
                if (rewardVideoAd != null) {
                    // Listeners are attached only when the ad is created, so they stay bound to
                    // the placement id of the first load.
                    rewardVideoAd.setAdSourceStatusListener(new AdSourceStatusListener(this, placementId));
                }
                ATRewardVideoAd rewardVideoAd2 = this.ad;
                if (rewardVideoAd2 != null) {
                    rewardVideoAd2.setAdListener(new RewardVideoListener(this, placementId));
                }
            } else if (!current.isAdReady()) {
                if (AdHolderRegistry.topOnInitializer == null) {
                    AdHolderRegistry.topOnInitializer = new TopOnInitializer();
                }
                TopOnInitializer formatter2 = AdHolderRegistry.topOnInitializer;
                if (formatter2 instanceof TopOnInitializer) {
                    formatter2.pendingCallbacks.remove(this.placementId);
                }
            }
            ATRewardVideoAd rewardVideoAd3 = this.ad;
            if (rewardVideoAd3 != null) {
                rewardVideoAd3.load();
                loaded = Unit.INSTANCE;
            } else {
                loaded = null;
            }
        } else {
            loaded = null;
        }
        // Without a context or an ad object, the failure is reported as error -10008 rather than
        // thrown.
        if (loaded == null) {
            onAdError(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override // app.ads2.AdAdapter
    public final void release() {
        ATRewardVideoAd rewardVideoAd = this.ad;
        if (rewardVideoAd != null) {
            // Detaching the event listener before dropping the reference stops later ad events
            // from reaching RewardVideoListener.
            rewardVideoAd.setAdListener(null);
        }
        this.ad = null;
    }

    @Override // app.ads2.AdAdapter
    public final boolean isUnavailable() {
        ATRewardVideoAd rewardVideoAd = this.ad;
        return rewardVideoAd == null || !rewardVideoAd.isAdReady();
    }

    @Override // app.ads2.AdAdapter
    public final void invalidate() {
        // Marks the ad unready upstream and clears the pending id so a fresh load is accepted.
        onCustomUnready();
        if (AdHolderRegistry.topOnInitializer == null) {
            AdHolderRegistry.topOnInitializer = new TopOnInitializer();
        }
        TopOnInitializer formatter = AdHolderRegistry.topOnInitializer;
        if (formatter instanceof TopOnInitializer) {
            formatter.pendingCallbacks.remove(this.placementId);
        }
    }
}
