/*
 * AdAdapter backed by a TopOn ATInterstitial, which is created on the first load and reused
 * afterwards. Load, show and invalidate each remove this placement id from the shared
 * TopOnInitializer.pendingCallbacks set, which AdHolderRegistry creates on demand. The native and
 * splash listeners check that set to reject a second load result for the same placement. release
 * detaches the SDK listener and drops the instance, so the next load builds a fresh interstitial
 * with new listeners.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import com.anythink.interstitial.api.ATInterstitial;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.context.AppContextHolder;
import app.registry.AdHolderRegistry;

public final class AnythinkInterstitialAdapter extends AdAdapter {
    public ATInterstitial interstitialAd;
    public double price;
    /**
     * Set from the unit id on each load and used as the key for removal from the pending set.
     */
    public String placementId = "";

    public AnythinkInterstitialAdapter(@NotNull AdListenerRouter router) {
        super(router);
    }

    @Override
    public final void load(@NotNull String unitId, @NotNull HashMap params) {
        placementId = unitId;
        Context context = AppContextHolder.getContext();
        boolean loadStarted = false;
        // Without an application context no interstitial is created, and the method ends by
        // reporting -10008.
        if (context != null) {
            ATInterstitial current = interstitialAd;
            if (current == null) {
                ATInterstitial interstitial = new ATInterstitial(context, unitId);
                interstitialAd = interstitial;
                // The pending mark is cleared only when no ad is ready yet.
                if (!interstitial.isAdReady()) {
                    if (AdHolderRegistry.topOnInitializer == null) {
                        AdHolderRegistry.topOnInitializer = new TopOnInitializer();
                    }
                    TopOnInitializer initializer = AdHolderRegistry.topOnInitializer;
                    if (initializer != null) {
                        initializer.pendingCallbacks.remove(placementId);
                    }
                }
                ATInterstitial interstitial2 = interstitialAd;
                if (interstitial2 != null) {
                    // Listeners are attached only when the instance is created; a reused instance
                    // keeps the listeners from its first load.
                    interstitial2.setAdSourceStatusListener(new AdSourceStatusListener(this, unitId));
                }
                ATInterstitial interstitial3 = interstitialAd;
                if (interstitial3 != null) {
                    interstitial3.setAdListener(new InterstitialAdListener2(this, unitId));
                }
            } else if (!current.isAdReady()) {
                if (AdHolderRegistry.topOnInitializer == null) {
                    AdHolderRegistry.topOnInitializer = new TopOnInitializer();
                }
                TopOnInitializer initializer = AdHolderRegistry.topOnInitializer;
                if (initializer != null) {
                    initializer.pendingCallbacks.remove(placementId);
                }
            }
            ATInterstitial interstitial4 = interstitialAd;
            if (interstitial4 != null) {
                // load is called on every pass with a context, even when an ad is already ready.
                interstitial4.load();
                loadStarted = true;
            }
        }
        if (!loadStarted) {
            // Only reachable when the context is null, because otherwise interstitialAd is
            // non-null by this point.
            onAdError(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final boolean showFullScreen(@NotNull Activity activity) {
        // Marks the adapter unready and clears the pending mark before checking readiness, so even
        // a failed show resets this state.
        onCustomUnready();
        if (AdHolderRegistry.topOnInitializer == null) {
            AdHolderRegistry.topOnInitializer = new TopOnInitializer();
        }
        TopOnInitializer initializer = AdHolderRegistry.topOnInitializer;
        if (initializer != null) {
            initializer.pendingCallbacks.remove(placementId);
        }
        ATInterstitial interstitial = interstitialAd;
        if (interstitial == null || !interstitial.isAdReady()) {
            // Returning false tells the caller nothing was shown; show is called only on a ready
            // ad.
            return false;
        }
        ATInterstitial interstitial2 = interstitialAd;
        if (interstitial2 != null) {
            interstitial2.show(activity);
        }
        return true;
    }

    @Override
    public final void release() {
        ATInterstitial interstitial = interstitialAd;
        if (interstitial != null) {
            // Detaching the listener first means later SDK events are not forwarded to this
            // adapter.
            interstitial.setAdListener(null);
        }
        interstitialAd = null;
    }

    @Override
    public final void invalidate() {
        onCustomUnready();
        if (AdHolderRegistry.topOnInitializer == null) {
            AdHolderRegistry.topOnInitializer = new TopOnInitializer();
        }
        TopOnInitializer initializer = AdHolderRegistry.topOnInitializer;
        if (initializer != null) {
            initializer.pendingCallbacks.remove(placementId);
        }
    }

    @Override
    public final boolean isUnavailable() {
        ATInterstitial interstitial = interstitialAd;
        // A missing instance and a not-ready instance both count as unavailable.
        return interstitial == null || !interstitial.isAdReady();
    }
}
