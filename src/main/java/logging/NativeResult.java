package logging;

import ad.middleware.AdInstance;
import app.ads2.AdSourceLoader;

/**
 * A shown native ad, handed back to the caller so it can let the ad go.
 */
public final class NativeResult implements AdInstance {
    public final AdSourceLoader delegate;

    public NativeResult(AdSourceLoader loader) {
        this.delegate = loader;
    }

    /**
     * A null delegate makes destroy do nothing.
     */
    @Override
    public final void destroy() {
        AdSourceLoader loader = delegate;
        if (loader != null) {
            loader.destroy();
        }
    }
}
