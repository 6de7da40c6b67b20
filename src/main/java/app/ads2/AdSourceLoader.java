/*
 * Session that picks a native ad adapter from the configured network type, starts its load, and
 * ties the adapter's lifetime to the session. loadWithParams stores the adapter in loader before
 * loading, so that isViewTimeReached and destroy can reach it later. isViewTimeReached invalidates
 * the adapter when the inherited check passes. It destroys the session when the time is reached or
 * when the adapter is missing or unavailable.
 */
package app.ads2;

import java.util.HashMap;

import app.config.AdConfig2;

public final class AdSourceLoader
        extends AbstractOmAdSession {
    public AdAdapter loader;

    public AdSourceLoader(AdConfig2 adConfig2, double fallbackPrice, ResultDispatcher resultDispatcher) {
        super(adConfig2, fallbackPrice, resultDispatcher);
    }

    @Override
    public final void loadWithParams(HashMap params) {
        // adRequest may be null; then network type 0 and an empty unit id are used.
        AdConfig2 adConfig = this.adRequest;
        int networkType;
        if (adConfig != null) {
            networkType = adConfig.network;
        } else {
            networkType = 0;
        }

        // All adapter events pass through one wrapper that points back at this session.
        AdListenerWrapper adListenerWrapper = new AdListenerWrapper(this);
        AdAdapter adapter;
        // Type 4 uses NativeAdProvider and type 26 uses AnythinkNativeAdapter. Any other value,
        // including 0 for a missing config, uses NativeAdAdapter (Meta Audience Network).
        if (networkType != 4) {
            if (networkType != 11) {
                if (networkType != 26) {
                    adapter = new NativeAdAdapter(adListenerWrapper);
                } else {
                    adapter = new AnythinkNativeAdapter(adListenerWrapper);
                }
            } else {
                // Type 11 gets the same NativeAdAdapter as the default branch.
                adapter = new NativeAdAdapter(adListenerWrapper);
            }
        } else {
            adapter = new NativeAdProvider(adListenerWrapper);
        }
        this.loader = adapter;

        String unitId;
        // If the config or its unitId is null, an empty unit id is used, and the adapter is still
        // asked to load.
        if (adConfig == null || (unitId = adConfig.unitId) == null) {
            unitId = "";
        }

        adapter.load(unitId, params);
    }

    @Override
    public final boolean isViewTimeReached() {
        boolean isReached = super.isViewTimeReached();
        if (isReached) {
            AdAdapter adapter = this.loader;
            if (adapter != null) {
                adapter.invalidate();
            }
        }

        // Example: time not reached and the adapter is available, so the result is false and the
        // session is kept; time not reached but loader is null, so the result is true and the
        // session is destroyed.
        boolean shouldDestroy = true;
        if (!isReached) {
            AdAdapter adapter = this.loader;
            if (adapter != null ? !adapter.isUnavailable() : false) {
                shouldDestroy = false;
            }
        }

        if (shouldDestroy) {
            this.destroy();
        }
        return shouldDestroy;
    }

    @Override
    public final void destroy() {
        AdAdapter adapter = this.loader;
        if (adapter != null) {
            adapter.release();
        }

        loader = null;
        // Clearing loader makes a repeated destroy skip release.
        this.adData = null;
    }
}
