package app.ads2;

import org.jetbrains.annotations.NotNull;

import app.config.AdConfig2;

/**
 * Bid holder for one banner placement. It builds AdLoader2 sessions and fills
 * AdCaches.rewardedCache, the pool RewardedAdPool hands banners out of.
 */
public final class InterstitialLoaderFactory extends BidHolder<AdLoader2> {
    public InterstitialLoaderFactory(@NotNull String placementId) {
        super(placementId, AdCaches.rewardedCache);
    }

    @Override
    public final AbstractOmAdSession createLoader(AdConfig2 adConfig, double price, ResultDispatcher dispatcher) {
        return new AdLoader2(adConfig, price, dispatcher);
    }
}
