/*
 * Chooses, from one type number, both the ad cache a placement uses and the loader class created
 * for each config.
 */
package app.ads2;

import app.config.AdConfig2;

public final class AdTypeStrategy extends BidHolder {
   public final int typeId;

   public AdTypeStrategy(String placementId, int typeId) {
      // Type 1 uses the interstitial cache, type 2 the banner cache, and any other value, 0
      // included, the splash cache.
      super(placementId, typeId == 1 ? AdCaches.interstitialCache : (typeId == 2 ? AdCaches.bannerCache : AdCaches.splashCache));
      this.typeId = typeId;
   }

   @Override
   public final AbstractOmAdSession createLoader(AdConfig2 adConfig, double priceFloor, ResultDispatcher callback) {
      // Type 0 gives AppOpenLoader, 1 AdSourceLoader, and anything else PluginAd, so type 2 pairs
      // the banner cache with PluginAd.
      switch(this.typeId) {
      case 0:
         return new AppOpenLoader(adConfig, priceFloor, callback);
      case 1:
         return new AdSourceLoader(adConfig, priceFloor, callback);
      default:
         return new PluginAd(adConfig, priceFloor, callback);
      }
   }
}
