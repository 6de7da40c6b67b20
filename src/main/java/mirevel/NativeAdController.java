package mirevel;

import app.ads2.AdTypedCache;
import app.ads2.AdWaterfallLoader;

/* Controller for the "B002" cache, built on AdControllerBase */
public final class NativeAdController extends AdControllerBase<AdTypedCache, AdWaterfallLoader> {
    public NativeAdController() {
        // Every instance builds a new AdTypedCache with the same "B002" argument.
        super(new AdTypedCache("B002"));
    }
}
