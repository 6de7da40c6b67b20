package app.listener;

import admodel.AdConfig;
import admodel.AdErrorInfo;

/**
 * What happens to one shown ad, told to the caller that asked to show it. A listener can also wait
 * in an ad pool for an ad to arrive.
 */
public interface AdListener3 {
    void onAdShow(AdConfig config);

    void onAdClick(AdConfig config);

    void onAdClose(AdConfig config);

    void onAdError(AdErrorInfo error);

    void onAdReward();

    /** The ad finished loading. */
    default void onAdLoaded(AdConfig config) {
    }

    /** The ad's price changed. */
    default void onAdUpdated(AdConfig config) {
    }

    /** The ad earned revenue (a paid event). */
    default void onData(AdConfig config) {
    }

    /** A listener that waited in a pool: an ad for its key has arrived. */
    default void recycle() {
    }

    /** A banner refreshed and shows a new ad. */
    default void onRenderShow() {
    }
}
