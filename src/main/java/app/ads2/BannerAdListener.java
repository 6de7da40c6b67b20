/*
 * Turns banner SDK callbacks into relay calls on a BannerAdapter. On load it works out a floor
 * price and rejects the ad if this listener's placement key is already pending or if isAdmobSource
 * holds for its extras. Otherwise it records the adapter's placement id as pending, then reports
 * revenue, network and loaded in that order. On failure it resets the floor to zero and then
 * reports a parsed error code. Show and auto-refresh each count as an impression plus a revenue
 * report built from the ad info. The pending set lives on a TopOnInitializer held by
 * AdHolderRegistry and is created here on first use.
 */
package app.ads2;

import android.content.Context;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.admob.AdmobATBannerAdapter;

import java.lang.reflect.Field;

import app.registry.AdHolderRegistry;

import org.jetbrains.annotations.NotNull;

public final class BannerAdListener implements ATBannerExListener {
   public final BannerAdapter relay;
   /**
    * Looked up in the shared pending set to refuse a repeated load.
    */
   public final String placementKey;

   public BannerAdListener(BannerAdapter relay, String placementKey) {
      super();
      this.relay = relay;
      this.placementKey = placementKey;
   }

   @Override
   public final void onBannerLoaded() {
      BannerAdapter relay = this.relay;
      ATBannerView bannerView = relay.bannerView;
      ATAdStatusInfo statusInfo;
      ATAdInfo atAdInfo;
      // No banner view or no status gives null ad info, which ends in error code 2.
      if (bannerView != null && (statusInfo = bannerView.checkAdStatus()) != null) {
         atAdInfo = statusInfo.getATTopAdInfo();
      } else {
         atAdInfo = null;
      }

      // Stays 0 unless the top ad's mapped network id is 4.
      double resolvedFloorPrice = 0.0D;
      if (atAdInfo != null && AdPriceUtils.mapNetworkId(atAdInfo.getNetworkFirmId()) == 4) {
         // Read the floor price from the AdMob adapter's unit group info via reflection
         try {
            // Fields "a" and "K" are looked up by name; a missing field or an unexpected type is
            // caught and gives 0.
            Field adapterField = atAdInfo.getClass().getDeclaredField("a");
            adapterField.setAccessible(true);
            Object bannerAd = adapterField.get(atAdInfo);
            if (bannerAd instanceof AdmobATBannerAdapter) {
               Object unitGroupInfo = ((AdmobATBannerAdapter) bannerAd).getUnitGroupInfo();
               if (unitGroupInfo != null) {
                  Field priceField = unitGroupInfo.getClass().getDeclaredField("K");
                  priceField.setAccessible(true);
                  resolvedFloorPrice = priceField.getDouble(unitGroupInfo);
               } else {
                  resolvedFloorPrice = 0.0D;
               }
            } else {
               resolvedFloorPrice = 0.0D;
            }
         } catch (Throwable e) {
            e.printStackTrace();
            resolvedFloorPrice = 0.0D;
         }

         // Fallback order: the reflected value, then the adapter's own price, then
         // searchCustomPrice with bounds 2.5 and 20.5; each step runs only if the previous one
         // gave nothing above 0.
         if (!(resolvedFloorPrice > 0.0D)) {
            resolvedFloorPrice = relay.price;
            if (!(resolvedFloorPrice > 0.0D)) {
               resolvedFloorPrice = AdPriceUtils.searchCustomPrice(atAdInfo.getPlacementId(), 2.5D, 20.5D);
            }
         }
      }

      // The floor is reported even when there is no ad info, as 0.
      relay.onFloorPrice(resolvedFloorPrice);
      // Created on first use; the instanceof check below only filters out null.
      if (AdHolderRegistry.topOnInitializer == null) {
         AdHolderRegistry.topOnInitializer = new TopOnInitializer();
      }

      TopOnInitializer initializer = AdHolderRegistry.topOnInitializer;
      if (initializer instanceof TopOnInitializer) {
         // A key already pending ends the load with -10009 before any revenue or loaded event.
         if (initializer.pendingCallbacks.contains(this.placementKey)) {
            relay.onAdError(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
         }
      }

      if (atAdInfo != null) {
         // Such ads report custom-unready and then error 3 instead of loaded, and are not added to
         // the pending set.
         if (AdPriceUtils.isAdmobSource(atAdInfo.getExtInfoMap())) {
            relay.onCustomUnready();
            relay.onAdError(3, "load failed custom");
            return;
         }

         if (AdHolderRegistry.topOnInitializer == null) {
            AdHolderRegistry.topOnInitializer = new TopOnInitializer();
         }

         TopOnInitializer loadedInitializer = AdHolderRegistry.topOnInitializer;
         if (loadedInitializer instanceof TopOnInitializer) {
            // Adds the adapter's placementId, while the check above looks up this listener's
            // placementKey.
            loadedInitializer.pendingCallbacks.add(relay.placementId);
         }

         // Firm id 2 reports the resolved floor as revenue, and other firms report the ad's own
         // eCPM; e.g. firm 2 with a floor of 3.1 reports 3.1.
         if (atAdInfo.getNetworkFirmId() == 2) {
            relay.onRevenue(resolvedFloorPrice);
         } else {
            relay.onRevenue(atAdInfo.getEcpm());
         }

         // Revenue and network are sent before onAdLoaded2, so a listener already has them when
         // the loaded event arrives.
         relay.onNetworkResult(AdPriceUtils.mapNetworkId(atAdInfo.getNetworkFirmId()));
         relay.onAdLoaded2();
      } else {
         relay.onAdError(2, "load failed");
      }
   }

   @Override
   public final void onBannerFailed(AdError p0) {
      BannerAdapter relay = this.relay;
      // The floor is zeroed before the error goes out.
      AdCallbackRelay.resetFloor(relay);
      int code;
      // Null or non-numeric codes become 100; e.g. "4001" gives 4001, "abc" gives 100.
      if (p0 != null) {
         try {
            String codeText = p0.getCode();
            if (codeText != null) {
               code = Integer.parseInt(codeText);
            } else {
               code = 100;
            }
         } catch (Exception e) {
            code = 100;
         }
      } else {
         code = 100;
      }

      // A null error passes a null message.
      relay.onAdError(code, p0 != null ? p0.getDesc() : null);
   }

   @Override
   public final void onBannerClicked(@NotNull ATAdInfo p0) {
      this.relay.onAdClicked2();
   }

   @Override
   public final void onBannerShow(@NotNull ATAdInfo atAdInfo) {
      BannerAdapter relay = this.relay;
      relay.onAdImpression2();
      relay.onAdShown(AdPriceUtils.buildEcpmInfo(atAdInfo));
   }

   @Override
   public final void onBannerClose(@NotNull ATAdInfo p0) {
      this.relay.onAdClosed();
   }

   @Override
   public final void onBannerAutoRefreshed(@NotNull ATAdInfo atAdInfo) {
      // Each refresh counts as a new impression with its own revenue report, the same as the first
      // show.
      BannerAdapter relay = this.relay;
      relay.onAdImpression2();
      relay.onAdShown(AdPriceUtils.buildEcpmInfo(atAdInfo));
   }

   @Override
   public final void onBannerAutoRefreshFail(AdError p0) {
   }

   @Override
   public final void onDownloadConfirm(@NotNull Context p0, @NotNull ATAdInfo p1, @NotNull ATNetworkConfirmInfo p2) {
   }

   @Override
   public final void onDeeplinkCallback(boolean p0, @NotNull ATAdInfo p1, boolean p2) {
   }
}
