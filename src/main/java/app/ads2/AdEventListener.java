/*
 * Receives the load, show, click, close, price, network and error events of one ad;
 * AdCallbackRelay forwards to it, and AppOpenAdAdapter calls onShowError on it directly.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

public interface AdEventListener {
   void onError(int code, String message);

   void onImpression();

   void onRevenuePaid(@NotNull BidInfo info);

   void onPrice(double price);

   void onClick();

   void onClose();

   void onNetwork(int network);

   void onLoaded();

   void onOpen();

   void onShowError(int code, String message);

   void onFloor(double price);

   void onExpire();

   void onEcpm(double revenue);

   void onToponCustomUnReady();
}
