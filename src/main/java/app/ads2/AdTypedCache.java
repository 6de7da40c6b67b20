/*
 * Cache of AdWaterfallLoader sessions that uses the splash adapter factory and the shared native
 * cache, and reports should-show events with type value 2.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class AdTypedCache extends AdCacheAdapter<AdWaterfallLoader> {
   public AdTypedCache() {
      this("");
   }

   @Override
   public final void report(@NotNull String groupKey) {
      EventReporter.reportShouldShow(key, groupKey, 2);
   }

   public AdTypedCache(@NotNull String key) {
      super(key, SplashAdapterFactory.instance, AdCaches.nativeCache);
   }
}
