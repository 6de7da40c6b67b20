// Stand-in for Meta Audience Network, which no registry serves: what the ad formats share: the placement,
// the bid and listener a load config carries, and loading on the main thread.
package com.facebook.ads;

import android.content.Context;

public abstract class BaseAd implements Ad {
    protected final Context context;
    private final String placementId;
    protected AdListener listener;
    protected boolean loaded;
    protected boolean destroyed;

    protected BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    /** Loads with [config]: an empty placement id fails, anything else fills with a plain ad. */
    public void loadAd(LoadConfig config) {
        listener = config.listener;
        AdListener l = listener;
        standin.PlainAd.post(() -> {
            if (destroyed || l == null) return;
            if (placementId == null || placementId.isEmpty()) {
                l.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE, "Invalid placement id"));
                return;
            }
            loaded = true;
            l.onAdLoaded(this);
        });
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public static final class LoadConfig {
        final String bid;
        final AdListener listener;

        LoadConfig(String bid, AdListener listener) {
            this.bid = bid;
            this.listener = listener;
        }
    }

    public static final class LoadConfigBuilder {
        private String bid;
        private AdListener listener;

        public LoadConfigBuilder withBid(String bid) {
            this.bid = bid;
            return this;
        }

        public LoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfigBuilder withFailOnCacheFailureEnabled(boolean enabled) {
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(bid, listener);
        }
    }
}
