/*
 * Base for per-format pools that hand out one cached ad session per call. consume reads the entry
 * for key from the shared AdPool, then removes that same object from every list the pool holds so
 * it cannot be handed out twice. When nothing is cached, it reports a no-ad error to the listener
 * instead. Subclasses choose the pool and factory and supply report.
 */
package app.ads2;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.listener.AdListener3;
import admodel.AdErrorInfo;

import org.jetbrains.annotations.NotNull;

public abstract class AdCacheAdapter<T extends AbstractOmAdSession> {

    public final String key;
    public final AdapterFactory strategy;
    public final AdPool<T> cache;

    public AdCacheAdapter(@NotNull String key, @NotNull AdapterFactory bidderFactory, @NotNull AdPool<T> adPool) {
        this.key = key;
        this.strategy = bidderFactory;
        this.cache = adPool;
    }

    public abstract void report(@NotNull String reason);

    public final AbstractOmAdSession consume(AdListener3 listener) {

        AbstractOmAdSession cached = (AbstractOmAdSession) cache.get(key);
        if (cached != null) {
            AdPool pool = this.cache;
            // drop the taken entry from every list of the pool
            synchronized (pool) {
                // Locks the pool first and then its entries map, and holds both while the lists
                // are edited.
                synchronized (pool.entries) {
                    for (Map.Entry entry : (Set<Map.Entry>) pool.entries.entrySet()) {
                        List value = (List) entry.getValue();
                        if (!value.isEmpty()) {
                            value.remove(cached);
                        }
                    }
                }
            }
        } else {
            // On a miss the listener gets error -20007 and consume returns null.
            listener.onAdError(new AdErrorInfo(-20007, "ERROR_AD_SHOW_ERROR_NONE"));
        }
        return cached;
    }
}
