/*
 * Singleton factory for placements whose configured group type is 3; each matching cache miss gets
 * an AdTypeStrategy built with argument 1.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class RewardAdapterFactory extends AdapterFactory {
    @NotNull
    public static final RewardAdapterFactory instance = new RewardAdapterFactory();

    public RewardAdapterFactory() {
        super(3);
    }

    @Override
    public final ToponAdListener createAdapter(@NotNull String str) {
        return new AdTypeStrategy(str, 1);
    }
}
