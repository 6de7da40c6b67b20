/*
 * Singleton factory for placements whose configured group type is 4; each matching cache miss gets
 * an AdTypeStrategy built with argument 2.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class BannerAdapterFactory extends AdapterFactory {
    @NotNull
    public static final BannerAdapterFactory instance = new BannerAdapterFactory();

    public BannerAdapterFactory() {
        super(4);
    }

    @Override
    public final ToponAdListener createAdapter(@NotNull String placementId) {
        return new AdTypeStrategy(placementId, 2);
    }
}
