package app.ads2;

import app.model.AdConfig2;

import org.jetbrains.annotations.NotNull;

public final class InterstitialAdPool extends BidHolder<AdWaterfallLoader> {
    public InterstitialAdPool(@NotNull String key) {
        super(key, AdCaches.nativeCache);
    }

    @Override
    public final CacheEntry createAd(AdConfig2 config, double price, BidCallback callback) {
        // Every bid entry becomes an AdWaterfallLoader at the offered price.
        return new AdWaterfallLoader(config, price, callback);
    }
}
