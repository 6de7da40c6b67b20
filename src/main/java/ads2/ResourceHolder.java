/*
 * Adapts an AdLoader2 to the middleware's AdInstance so that destroy() ends the loader's session;
 * the null check makes destroy a no-op when no loader was given.
 */
package ads2;

import app.ads2.AdLoader2;
import ad.middleware.AdInstance;
import session.AdSession;

public final class ResourceHolder implements AdInstance {

    public final AdSession delegate;

    public ResourceHolder(AdLoader2 adLoader) {
        delegate = adLoader;
    }

    @Override public final void destroy() {
        AdSession session = delegate;
        if (session != null) {
            session.destroy();
        }
    }
}
