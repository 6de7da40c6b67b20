/*
 * Cache adapter for one key that takes sessions from AdCaches.rewardedCache using
 * BidderFactory.INSTANCE, and passes 1 to EventReporter when reporting.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class RewardedAdPool extends AdCacheAdapter<AdLoader2> {

    public RewardedAdPool(@NotNull String key) {
        super(key, BidderFactory.INSTANCE, AdCaches.rewardedCache);
    }

    public RewardedAdPool() {
        this("");
    }

    @Override // app.ads2.AdCacheAdapter
    public final void report(@NotNull String state) {
        EventReporter.reportShouldShow(key, state, 1);
    }
}
