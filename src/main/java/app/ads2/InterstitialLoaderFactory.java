package app.ads2;

import org.jetbrains.annotations.NotNull;

import app.ads.model.AdConfig2;

/**
 * Bid holder for one placement. It builds AdLoader2 sessions and shares
 * AdCaches.interstitialCache.
 */
public final class InterstitialLoaderFactory extends BidHolder<AdLoader2> {
    public InterstitialLoaderFactory(@NotNull String placementId) {
        super(placementId, AdCaches.interstitialCache);
    }

    @Override
    public final AbstractOmAdSession createAdapter(AdConfig2 adConfig, double price, ResultDispatcher dispatcher) {
        return new AdLoader2(adConfig, price, dispatcher);
    }
}
