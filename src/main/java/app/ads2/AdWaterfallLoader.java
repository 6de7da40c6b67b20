/*
 * Picks a network adapter from the request's network type, starts it with the request's unit id,
 * and keeps it in currentLoader so destroy and isViewTimeReached can reach it. isViewTimeReached
 * combines the superclass check with the adapter's state and destroys the session when either says
 * the ad is finished. After a true result, currentLoader and adData are both null.
 */
package app.ads2;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.config.AdConfig2;

public final class AdWaterfallLoader extends AbstractOmAdSession {

    @Nullable
    public AdAdapter currentLoader;

    public AdWaterfallLoader(@Nullable AdConfig2 newAdData, double bid, @NotNull ResultDispatcher result) {
        super(newAdData, bid, result);
    }

    @Override
    public void loadWithParams(@NotNull HashMap params) {
        // A missing request gives type 0, which falls through to the default adapter.
        int loadType = this.adRequest != null ? this.adRequest.network : 0;

        // The router, built from this session and the value 2, is the listener every adapter
        // receives.
        AdListenerRouter listenerRouter = new AdListenerRouter(this, 2);
        AdAdapter newLoader = null;

        // The network type selects the adapter; unknown types use the default adapter
        if (loadType != 4) {
            if (loadType != 11) {
                if (loadType != 26) {
                    newLoader = new FacebookInterstitialAdapter(listenerRouter);
                } else {
                    newLoader = new AnythinkInterstitialAdapter(listenerRouter);
                }
            } else {
                newLoader = new FacebookInterstitialAdapter(listenerRouter);
            }
        } else {
            newLoader = new AdMobInterstitialAdapter(listenerRouter);
        }

        this.currentLoader = newLoader;

        AdConfig2 adReq = this.adRequest;
        // A missing request or unit id loads with an empty key instead of failing here.
        String adKey = adReq != null && adReq.unitId != null ? adReq.unitId : "";
        newLoader.load(adKey, params);

    }


    @Override
    public void destroy() {
        AdAdapter loader = this.currentLoader;
        if (loader != null) {
            loader.release();
        }

        // Both fields are cleared after release, so a second destroy finds no adapter and releases
        // nothing.
        this.currentLoader = null;
        this.adData = null;
    }

    @Override
    public boolean isViewTimeReached() {
        boolean viewTimeCaptured = false;
        if (super.isViewTimeReached()) {
            viewTimeCaptured = true;
            AdAdapter adapter = this.currentLoader;
            if (adapter != null) {
                // The adapter is invalidated before destroy runs below.
                adapter.invalidate();
            }
        }

        boolean canDestroy = false;
        if (viewTimeCaptured) {
            canDestroy = true;
        } else {
            AdAdapter adapter = this.currentLoader;
            // A missing adapter counts as unavailable; for example, if the superclass check is
            // false and currentLoader is null, the session is destroyed and true is returned.
            boolean hasUnavailable = adapter == null || adapter.isUnavailable();

            if (hasUnavailable) {
                canDestroy = true;
            }
        }

        if (canDestroy) {
            this.destroy();
        }

        return canDestroy;
    }
}
