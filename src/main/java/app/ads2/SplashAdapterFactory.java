/*
 * Singleton factory for placements whose configured group type is 2; each matching cache miss gets
 * an InterstitialAdPool for that placement.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class SplashAdapterFactory extends AdapterFactory {
    @NotNull
    public static final SplashAdapterFactory instance = new SplashAdapterFactory();

    public SplashAdapterFactory() {
        super(2);
    }

    @Override
    public final ToponAdListener createAdapter(@NotNull String str) {
        return new InterstitialAdPool(str);
    }
}
