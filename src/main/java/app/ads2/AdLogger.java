/*
 * Binds the cache adapter to the splash cache and the shared loader factory, and reports through
 * reportShouldShow with the value 5; the no-argument form uses an empty key.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class AdLogger extends AdCacheAdapter<AppOpenLoader> {
    public AdLogger() {
        this("");
    }

    public AdLogger(@NotNull String str) {
        super(str, AdLoaderFactory.INSTANCE, AdCaches.splashCache);
    }

    @Override
    public final void report(@NotNull String str) {
        EventReporter.reportShouldShow(key, str, 5);
    }
}
