/*
 * Loads and shows one Google app-open ad. load reads a price from the params and then starts
 * AppOpenLoadCoroutine on the main dispatcher with this adapter and the application context.
 * showFullScreen attaches paid-event and full-screen callbacks before showing the ad. Events go
 * out through the inherited relay methods, except show failures, which go straight to the
 * listener. appOpenAd is the shared state: while it is null, isUnavailable is true and
 * showFullScreen returns false.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import app.callback.ListenerDispatcher;
import app.context.AppContextHolder;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.HashMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

public final class AppOpenAdAdapter extends AdAdapter {
   /**
    * Null means no ad; release sets it back to null.
    */
   public AppOpenAd appOpenAd;
   public String adUnitId;
   public String placementId;
   /**
    * Stays -1 unless load parses a number from the params.
    */
   public double floorPrice;
   public String extraParams;
   public double ecpm;

   public AppOpenAdAdapter(@NotNull AdEventListener listener) {
      super(listener);
      this.adUnitId = "";
      this.placementId = "";
      this.floorPrice = -1.0;
      this.extraParams = "";
      this.ecpm = -1.0;
   }

   @Override
   public final void load(@NotNull String adUnitId2, @NotNull HashMap params) {
      this.adUnitId = adUnitId2;

      try {
         // A missing key becomes the text "null", whose parse throws and is caught, leaving
         // floorPrice at -1; a value of 250 gives 2.5.
         this.extraParams = String.valueOf(params.get("Y7yzIVoG"));
         if (this.extraParams.length() > 0) {
            this.floorPrice = Double.parseDouble(this.extraParams) / 100;
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }

      Context context = AppContextHolder.getContext();
      // Without an application context the load fails at once with -10008 and no coroutine starts.
      if (context != null) {
         // Loads the ad in a coroutine
         BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AppOpenLoadCoroutine(adUnitId2, this, context, null));
      } else {
         this.onAdError(-10008, "ERROR_LOAD_NULL");
      }
   }

   @Override
   public final boolean showFullScreen(@NotNull Activity activity) {
      AppOpenAd appOpenAd = this.appOpenAd;
      if (appOpenAd != null) {
         // Paid events go to a ListenerDispatcher built from this adapter and 21.
         appOpenAd.setOnPaidEventListener(new ListenerDispatcher(this, 21));
         // Callbacks are attached before show() so that events raised by the show reach them.
         appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public final void onAdClicked() {
               AppOpenAdAdapter.this.onAdClicked2();
            }

            @Override
            public final void onAdDismissedFullScreenContent() {
               AppOpenAdAdapter.this.onAdClosed();
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(@NotNull AdError p0) {
               int code = p0.getCode();
               String message = p0.getMessage();
               // Show failures skip onAdError and go to the listener's onShowError; nothing
               // happens if the listener is null.
               AdEventListener callback = AppOpenAdAdapter.this.callback;
               if (callback != null) {
                  callback.onShowError(code, message);
               }
            }

            @Override
            public final void onAdImpression() {
               AppOpenAdAdapter.this.onAdImpression2();
            }

            // Left empty; impressions are reported from onAdImpression instead.
            @Override
            public final void onAdShowedFullScreenContent() {
            }
         });
         appOpenAd.show(activity);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void invalidate() {
   }

   @Override
   public final void release() {
      // After this, isUnavailable is true and showFullScreen returns false.
      this.appOpenAd = null;
   }

   @Override
   public final boolean isUnavailable() {
      return this.appOpenAd == null;
   }
}
