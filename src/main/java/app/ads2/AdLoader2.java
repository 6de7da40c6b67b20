/*
 * Banner-style ad session that picks a network adapter from the request's network number and loads
 * it with the request's unit id, style and auto-refresh flag. loadWithParams creates and stores
 * the adapter. isViewTimeReached and destroy later read and release that same field, so they do
 * little more than clear state until a load has run.
 */
package app.ads2;

import java.util.HashMap;

import app.config.AdConfig2;

public final class AdLoader2 extends AbstractOmAdSession {
    /**
     * Set by loadWithParams and cleared by destroy; null before the first load and after teardown.
     */
    public AdAdapter adapter;

    public AdLoader2(AdConfig2 adConfig2, double d, ResultDispatcher resultDispatcher) {
        super(adConfig2, d, resultDispatcher);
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
        // Past the view time, the adapter is invalidated and the session counts as expired.
        // Otherwise it still expires when there is no adapter or the adapter reports itself
        // unavailable. For example, super false with a loaded adapter returns false and keeps
        // everything.
        boolean z = viewTimeReached;
        if (!viewTimeReached) {
            AdAdapter adAdapter2 = this.adapter;
            z = true;
            if (adAdapter2 == null) {
                z = true;
            } else if (!adAdapter2.isUnavailable()) {
                z = false;
            }
        }
        // Every expired result also releases the adapter through destroy, so callers see true only
        // after teardown.
        if (z) {
            destroy();
        }
        return z;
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
    public final void loadWithParams(HashMap hashMap) {
        int i;
        int i2;
        AdAdapter genericAdapter;
        AdConfig2 adConfig2 = this.adRequest;
        if (adConfig2 != null) {
            i = adConfig2.network;
        } else {
            i = 0;
        }
        AdEventReporter adapterListener = new AdEventReporter(this);
        // Network 4 gets BannerHolder (AdMob) and 26 gets BannerAdapter (TopOn). Every other
        // network, including 11, gets GenericAdapter (Meta Audience Network).
        if (i != 4) {
            if (i != 11) {
                if (i != 26) {
                    genericAdapter = new GenericAdapter(adapterListener);
                } else {
                    genericAdapter = new BannerAdapter(adapterListener);
                }
            } else {
                genericAdapter = new GenericAdapter(adapterListener);
            }
        } else {
            genericAdapter = new BannerHolder(adapterListener);
        }
        this.adapter = genericAdapter;
        if (adConfig2 != null) {
            i2 = adConfig2.bannerStyle;
        } else {
            i2 = 0;
        }
        // The caller's map is changed in place: the style, or 0 without a request, goes in under
        // type_banner before the map reaches the adapter.
        hashMap.put("type_banner", i2);
        AdAdapter adAdapter = this.adapter;
        if (adAdapter != null) {
            String str = "";
            if (adConfig2 != null) {
                String str2 = adConfig2.unitId;
                if (str2 != null) {
                    str = str2;
                }
            }
            boolean z = false;
            if (adConfig2 != null) {
                z = adConfig2.autoRefresh;
            }
            adAdapter.loadWithFlag(str, hashMap, z);
        }
    }
}
