/*
 * Bridges an ad SDK's AdListener3 callbacks to an AdCallback. Load events are reported to the
 * Middleware singleton, while errors, clicks, closes and shows are passed to the wrapped listener,
 * and rewards are ignored.
 */
package ad.bridge;

import admodel.AdConfig;
import admodel.AdErrorInfo;
import app.listener.AdListener3;
import ad.middleware.AdCallback;
import ad.middleware.Middleware;

public final class AdListenerAdapter implements AdListener3 {
    public final AdCallback listener;

    public AdListenerAdapter(final String adID, final AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded(final AdConfig ad) {
        // A null ad is dropped, so nothing is reported for it.
        if (ad == null) return;
        Middleware.INSTANCE.reportAdEvent(
                ad.price,
                ad.format,
                ad.network,
                ad.priority,
                ad.key
        );
    }

    @Override
    public final void onAdError(final AdErrorInfo error) {
        // String.valueOf turns a null message into the text "null" instead of passing null on.
        final String msg = String.valueOf(error.message);

        listener.onAdFailed(error.code, msg);
    }

    @Override
    public final void onAdClick(final AdConfig ad) {
        listener.onAdClicked();
    }

    @Override
    public final void onAdClose(final AdConfig ad) {
        listener.onAdClose();
    }

    @Override
    public final void onAdShow(final AdConfig ad) {
        listener.onAdShow();
    }

    @Override
    public final void onAdReward() {
        // do nothing
    }
}
