/*
 * Singleton AdapterFactory, built with the value 1, whose createAdapter returns a new
 * InterstitialLoaderFactory for each unit id it is given.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class BidderFactory extends AdapterFactory {
    @NotNull
    public static final BidderFactory INSTANCE = new BidderFactory();

    public BidderFactory() {
        super(1);
    }

    @Override
    public final ToponAdListener createAdapter(String unitId) {
        return new InterstitialLoaderFactory(unitId);
    }
}
