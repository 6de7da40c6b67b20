package logging;

import ad.middleware.AdCallback;
import ad.middleware.Middleware;
import admodel.AdConfig;
import admodel.AdErrorInfo;
import app.listener.AdListener3;

/**
 * Passes a native ad's events on to the app's callback; a waiting callback learns that an ad has
 * arrived, and paid events are reported as revenue.
 */
public final class NativeShowCallback implements AdListener3 {
    public final String tag;
    public final AdCallback listener;

    public NativeShowCallback(String tag, AdCallback listener) {
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public final void recycle() {
        listener.onAdLoaded();
    }

    @Override
    public final void onData(AdConfig adConfig) {
        // A null config skips the report.
        if (adConfig != null) {
            Middleware.INSTANCE.reportAdEvent(adConfig.price, adConfig.format, adConfig.network, adConfig.priority, adConfig.key);
        }
    }

    @Override
    public final void onAdShow(AdConfig adConfig) {
        listener.onAdShown();
    }

    @Override
    public final void onAdClick(AdConfig adConfig) {
        listener.onAdClicked();
    }

    @Override
    public final void onAdClose(AdConfig adConfig) {
        listener.onAdClose();
    }

    @Override
    public final void onAdError(AdErrorInfo adErrorInfo) {
        listener.onAdError(adErrorInfo.code, String.valueOf(adErrorInfo.message));
    }

    @Override
    public final void onAdReward() {
    }
}
