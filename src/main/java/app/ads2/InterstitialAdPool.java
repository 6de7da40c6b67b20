/*
 * Bid holder that builds an AdWaterfallLoader for each config and price, backed by the shared
 * AdCaches.nativeCache pool passed to its base.
 */
package app.ads2;

import app.config.AdConfig2;

import org.jetbrains.annotations.NotNull;

public final class InterstitialAdPool extends BidHolder<AdWaterfallLoader> {
    public InterstitialAdPool(@NotNull String key) {
        super(key, AdCaches.nativeCache);
    }

    @Override
    public final AbstractOmAdSession createLoader(AdConfig2 config, double price, ResultDispatcher callback) {
        return new AdWaterfallLoader(config, price, callback);
    }
}
