/*
 * Ad session that picks a network adapter from the config's network id and loads it with the
 * config's unit id. isViewTimeReached later decides whether the session is spent. Each
 * loadWithParams creates a new adapter, and destroy releases and clears it.
 */
package app.ads2;

import java.util.HashMap;

import app.config.AdConfig2;

public final class PluginAd extends AbstractOmAdSession {

    public AdAdapter adapter;

    public PluginAd(AdConfig2 config, double price, ResultDispatcher callback) {
        super(config, price, callback);
    }

    @Override
    public final void loadWithParams(HashMap params) {
        AdConfig2 adSource = this.adRequest;
        // A missing config gives id 0, which falls through to FacebookRewardedAdapter.
        int networkFirmId = adSource != null ? adSource.network : 0;
        AdListenerRouter listener = new AdListenerRouter(this, 1);
        // Mapping: 4 gives RewardedAdController, 26 gives RewardVideoAdapter, and 11 and every
        // other id give FacebookRewardedAdapter.
        this.adapter = (networkFirmId == 4 ? new RewardedAdController(listener) :
                networkFirmId != 11 ? networkFirmId != 26 ? new FacebookRewardedAdapter(listener) :
                new RewardVideoAdapter(listener) : new FacebookRewardedAdapter(listener));

        AdAdapter adapter2 = this.adapter;
        if (adapter2 != null) {
            String adSourceId;
            if (adSource == null || (adSourceId = adSource.unitId) == null) {
                adSourceId = "";
            }
            adapter2.load(adSourceId, params);

        }
    }

    @Override
    public final void destroy() {
        AdAdapter adAdapter = this.adapter;
        if (adAdapter != null) {
            adAdapter.release();
        }
        this.adapter = null;
        this.adData = null;
    }

    @Override
    public final boolean isViewTimeReached() {
        boolean viewTimeReached = super.isViewTimeReached();
        if (viewTimeReached) {
            AdAdapter adAdapter = this.adapter;
            if (adAdapter != null) {
                adAdapter.invalidate();
            }
        }
        // The session is spent when view time is reached, when no adapter exists, or when the
        // adapter reports itself unavailable. A spent session destroys itself before returning
        // true.
        boolean z = true;
        if (!viewTimeReached) {
            AdAdapter adAdapter2 = this.adapter;
            if (adAdapter2 != null ? !adAdapter2.isUnavailable() : false) {
                z = false;
            }
        }
        if (z) {
            destroy();
        }
        return z;
    }
}
