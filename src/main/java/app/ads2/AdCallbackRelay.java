/*
 * Forwards ad lifecycle events to an optional AdEventListener, so callers can report load, show,
 * click, close, price and error events without checking for a missing listener themselves. Each
 * relay method is a one-line delegation to a differently named listener method and is guarded
 * against a null listener, and resetFloor reports a zero floor through an adapter.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public class AdCallbackRelay {
   /**
    * May be null; every relay method then does nothing.
    */
   public final AdEventListener callback;

   public AdCallbackRelay(AdEventListener callback) {
      this.callback = callback;
   }

   public final void onAdClosed() {
      if (this.callback != null) {
         this.callback.onClose();
      }

   }

   public final void onAdError(int code, String message) {
      if (this.callback != null) {
         this.callback.onError(code, message);
      }

   }

   /**
    * Bid data for a shown ad goes to the listener's onRevenuePaid.
    */
   public final void onAdShown(@NotNull BidInfo data) {
      if (this.callback != null) {
         this.callback.onRevenuePaid(data);
      }

   }

   public final void onFloorPrice(double price) {
      if (this.callback != null) {
         this.callback.onFloor(price);
      }

   }

   public final void onNetworkResult(int network) {
      if (this.callback != null) {
         this.callback.onNetwork(network);
      }

   }

   public final void onPriceReady(double price) {
      if (this.callback != null) {
         this.callback.onPrice(price);
      }

   }

   /**
    * Revenue arrives at the listener as onEcpm.
    */
   public final void onRevenue(double revenue) {
      if (this.callback != null) {
         this.callback.onEcpm(revenue);
      }

   }

   public final void onAdLoaded2() {
      if (this.callback != null) {
         this.callback.onLoaded();
      }

   }

   public final void onAdImpression2() {
      if (this.callback != null) {
         this.callback.onImpression();
      }

   }

   public final void onAdClicked2() {
      if (this.callback != null) {
         this.callback.onClick();
      }

   }

   public final void onCustomUnready() {
      if (this.callback != null) {
         this.callback.onToponCustomUnReady();
      }

   }

   /**
    * Reports a floor price of zero through the given adapter; a null adapter throws
    * NullPointerException.
    */
   public static void resetFloor(AdAdapter adapter) {
      adapter.onFloorPrice(0.0D);
   }
}
