/*
 * Cache adapter for one key that takes sessions from AdCaches.interstitialCache using
 * RewardAdapterFactory. Its report passes 3 as the last argument to EventReporter.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class NativeAdPool extends AdCacheAdapter<AdSourceLoader> {

    public NativeAdPool(@NotNull String key) {
        super(key, RewardAdapterFactory.instance, AdCaches.interstitialCache);
    }

    public NativeAdPool() {
        this("");
    }

    @Override // app.ads2.AdCacheAdapter
    public final void report(@NotNull String state) {
        EventReporter.reportShouldShow(key, state, 3);
    }
}
