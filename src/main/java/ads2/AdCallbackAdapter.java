/*
 * Bridges an AdListener3 event source to a middleware AdCallback. Listener events are forwarded to
 * the matching callback methods, ad data goes to Middleware.INSTANCE as a report, and the
 * render-show and reward events are ignored. The callback is fixed at construction.
 */
package ads2;

import admodel.AdConfig;
import admodel.AdErrorInfo;
import app.listener.AdListener3;
import ad.middleware.AdCallback;
import ad.middleware.Middleware;

public final class AdCallbackAdapter implements AdListener3 {

    public final AdCallback listener;

    public AdCallbackAdapter(String placementId, AdCallback listener) {
        this.listener = listener;
    }

    @Override public final void recycle() {
        // The recycle event is passed to the callback as onAdLoaded.
        listener.onAdLoaded();
    }

    @Override public final void onRenderShow() {

    }

    @Override public final void onData(AdConfig adConfig) {
        // A null config skips the report.
        if (adConfig != null) {
            Middleware.INSTANCE.reportAdEvent(adConfig.price, adConfig.format, adConfig.network, adConfig.priority, adConfig.key);
        }
    }

    @Override public final void onAdShow(AdConfig adConfig) {
        listener.onAdShown();
    }

    @Override public final void onAdReward() {

    }

    @Override
    public final void onAdError(AdErrorInfo adErrorInfo) {
        // adErrorInfo is dereferenced directly, so a null error info throws NullPointerException.
        listener.onAdError(adErrorInfo.code, String.valueOf(adErrorInfo.message));
    }

    @Override public final void onAdClick(AdConfig adConfig) {
        listener.onAdClicked();
    }

    @Override public final void onAdClose(AdConfig adConfig) {
        listener.onAdClose();
    }
}
