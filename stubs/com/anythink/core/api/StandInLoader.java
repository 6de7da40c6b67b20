// Stand-in for the TopOn/AnyThink SDK, which no registry serves: what every ad format shares: one placement,
// loading a plain ad on the main thread, the ready flag and the status the app reads.
package com.anythink.core.api;

import java.util.UUID;

public abstract class StandInLoader {
    protected final String placementId;
    protected ATAdSourceStatusListener sourceStatusListener;
    private boolean loading;
    private ATAdInfo readyAd;

    protected StandInLoader(String placementId) {
        this.placementId = placementId;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        sourceStatusListener = listener;
    }

    public boolean isAdReady() {
        return readyAd != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, readyAd != null, readyAd);
    }

    /** The ad that was ready, now spent by a show. */
    protected ATAdInfo takeReadyAd() {
        ATAdInfo info = readyAd;
        readyAd = null;
        return info;
    }

    /** Starts a load; a ready ad is kept and reported loaded again. */
    protected void startLoad() {
        if (loading) return;
        loading = true;
        standin.PlainAd.post(() -> {
            loading = false;
            if (placementId == null || placementId.isEmpty()) {
                onLoadFailed(new AdError("4001", "placementId is empty"));
                return;
            }
            if (readyAd == null) {
                ATAdInfo info = new ATAdInfo(placementId, UUID.randomUUID().toString(), 0.0);
                ATAdSourceStatusListener sources = sourceStatusListener;
                if (sources != null) {
                    sources.onAdSourceAttempt(info);
                    sources.onAdSourceLoadFilled(info);
                }
                ATSDKGlobalSetting.recordLoaded(info);
                readyAd = info;
            }
            onLoaded();
        });
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(AdError error);
}
