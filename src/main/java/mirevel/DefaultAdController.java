package mirevel;

import app.ads2.AdLogger;
import app.ads2.NativeAdPool;

/* Controller whose cache type is chosen by {@code i}: 1 uses a NativeAdPool, anything else an AdLogger */
public final class DefaultAdController extends AdControllerBase {

    public DefaultAdController(String str, int i) {
        // Raw base type: source is known here only as AdCacheAdapter.
        super(i != 1 ? new AdLogger(str) : new NativeAdPool(str));
    }
}
