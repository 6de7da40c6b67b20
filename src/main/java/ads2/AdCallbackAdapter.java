package ads2;

import adinfo.AdConfig;
import adinfo.AdErrorInfo;
import listener.Recyclable;
import ad.middleware.AdCallback;
import ad.middleware.Middleware;

public final class AdCallbackAdapter implements Recyclable {

    public final AdCallback listener;

    public AdCallbackAdapter(String placementId, AdCallback listener) {
        this.listener = listener;
    }

    /**
     * Each callback is forwarded to the wrapped listener.
     */
    @Override public final void onLoaded() {
        listener.onAdLoaded();
    }

    @Override public final void onRequested() {

    }

    @Override public final void onExposed(AdConfig adConfig) {
        // A null config skips the report.
        if (adConfig != null) {
            Middleware.reportAdEvent(adConfig.platform, adConfig.adUnitId, adConfig.adType, adConfig.requestId, adConfig.sceneId);
        }
    }

    @Override public final void onShown(AdConfig adConfig) {
        listener.onAdShow();
    }

    @Override public final void onAdReward() {

    }

    @Override
    public final void onFailed(AdErrorInfo adErrorInfo) {
        // A null message is passed on as the text "null"; a null adErrorInfo throws.
        listener.onAdFailed(adErrorInfo.code, String.valueOf(adErrorInfo.message));
    }

    @Override public final void onClicked(AdConfig adConfig) {
        listener.onAdClicked();
    }

    @Override public final void onClosed(AdConfig adConfig) {
        listener.onAdClose();
    }
}
