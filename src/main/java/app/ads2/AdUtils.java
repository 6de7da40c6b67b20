/*
 * Helpers for Google Mobile Ads. One builds an AdRequest whose AdMob extras bundle carries
 * collapsible-banner keys and an optional price string. One turns a paid-event AdValue into a
 * BidInfo, and one maps an ad-source id string to a numeric network id.
 */
package app.ads2;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class AdUtils {
   @NotNull
   public static final AdRequest createAdRequest(int placement, @NotNull String priceScT) {
      Bundle bundle = new Bundle();
      // Placement 0 adds no keys; 1 collapses at the bottom and 2 at the top; any other value adds
      // only a fresh request id, with no collapsible position.
      switch(placement) {
      case 0:
         break;
      case 1:
         bundle.putString("collapsible", "bottom");
         bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
         break;
      case 2:
         bundle.putString("collapsible", "top");
         bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
         break;
      default:
         bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
      }

      // An empty price string leaves its key out of the bundle.
      if (priceScT.length() > 0) {
         bundle.putString("rusd", priceScT);
      }

      AdRequest request = (new AdRequest.Builder()).addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
      return request;
   }

   @NotNull
   public static final BidInfo toRevenue(@NotNull AdValue adValue, @NotNull String adSource) {
      adValue.getPrecisionType();
      long valueMicros = adValue.getValueMicros();
      adValue.getCurrencyCode();
      // Divides micros by 1000, keeping six decimals with half-up rounding; e.g. 1,234,567 micros
      // gives 1234.567.
      double revenue = (new BigDecimal(valueMicros)).divide(new BigDecimal(1000), 6, RoundingMode.HALF_UP).doubleValue();
      int firmId = networkFirmIdOf(adSource);
      return new BidInfo(firmId, revenue);
   }

   public static final int networkFirmIdOf(@NotNull String adSourceId) {
      byte firmId = 4;
      // Matches on hashCode and then confirms with equals, so a string that only shares a hash
      // can't match; any unlisted id keeps 4.
      switch(adSourceId.hashCode()) {
      case -1844297126:
         if (adSourceId.equals("3525379893916449117")) {
            firmId = 6;
         }
         break;
      case -715147069:
         if (adSourceId.equals("1328079684332308356")) {
            firmId = 9;
         }
         break;
      case 53153280:
         if (adSourceId.equals("11198165126854996598")) {
            firmId = 11;
         }
         break;
      case 1359417476:
         // A second, different source id also maps to 9.
         if (adSourceId.equals("1063618907739174004")) {
            firmId = 9;
         }
      }

      return firmId;
   }
}
