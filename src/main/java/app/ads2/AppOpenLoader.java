/*
 * Session that loads one full-screen ad by picking an adapter from the config's network: 26 gives
 * SplashAdapter, and any other value gives AppOpenAdAdapter. The adapter is kept in
 * currentAdapter, so isViewTimeReached can check it and destroy can release it. The adapter's
 * events reach this session through an AdListenerRouter built with 0.
 */
package app.ads2;

import java.util.HashMap;

import app.config.AdConfig2;

public final class AppOpenLoader extends AbstractOmAdSession {
   public AdAdapter currentAdapter;

   @Override
   public final boolean isViewTimeReached() {
      // When time is over, the adapter is invalidated before the session is torn down.
      boolean over = super.isViewTimeReached();
      if (over) {
         AdAdapter adapter = this.currentAdapter;
         if (adapter != null) {
            adapter.invalidate();
         }
      }

      // Keep the session only while the time is not over and the adapter still holds an ad
      boolean shouldClose = true;
      if (!over) {
         AdAdapter adapter = this.currentAdapter;
         if (adapter != null && !adapter.isUnavailable()) {
            shouldClose = false;
         }
      }

      if (shouldClose) {
         destroy();
      }

      // True exactly when the session was destroyed; e.g. time not over but the adapter has lost
      // its ad gives destroy() and true.
      return shouldClose;
   }

   @Override
   public final void destroy() {
      AdAdapter adapter = this.currentAdapter;
      if (adapter != null) {
         adapter.release();
      }

      this.currentAdapter = null;
      // Dropping adData means the close and show notify coroutines find null and call no listener.
      this.adData = null;
   }

   @Override
   public final void loadWithParams(HashMap params) {
      AdConfig2 adRequest = this.adRequest;
      int adType;
      if (adRequest != null) {
         adType = adRequest.network;
      } else {
         // A null config counts as network 0, which picks AppOpenAdAdapter and an empty unit id.
         adType = 0;
      }

      AdListenerRouter listener = new AdListenerRouter(this, 0);
      AdAdapter adPlacement;
      switch(adType) {
      // Network 4 and the default case both give AppOpenAdAdapter.
      case 4:
         adPlacement = new AppOpenAdAdapter(listener);
         break;
      case 26:
         adPlacement = new SplashAdapter(listener);
         break;
      default:
         adPlacement = new AppOpenAdAdapter(listener);
      }

      // Stored before load starts, so isViewTimeReached and destroy can reach the adapter while it
      // loads.
      this.currentAdapter = adPlacement;
      String adUnitId;
      if (adRequest == null || (adUnitId = adRequest.unitId) == null) {
         adUnitId = "";
      }

      adPlacement.load(adUnitId, params);
   }

   public AppOpenLoader(AdConfig2 adRequest, double price, ResultDispatcher pluginListener) {
      super(adRequest, price, pluginListener);
   }
}
