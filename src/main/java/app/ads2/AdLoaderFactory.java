/*
 * Singleton factory, built with the value 5 for its parent, whose adapters are AdTypeStrategy
 * instances of type 0, so their loaders are AppOpenLoader sessions backed by the splash cache.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public final class AdLoaderFactory extends AdapterFactory {
   @NotNull
   public static final AdLoaderFactory INSTANCE = new AdLoaderFactory();

   public AdLoaderFactory() {
      super(5);
   }

   @Override
   public final ToponAdListener createAdapter(String placementId) {
      return new AdTypeStrategy(placementId, 0);
   }
}
