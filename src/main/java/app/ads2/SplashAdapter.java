package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.splashad.api.ATSplashAd;

import java.util.HashMap;

import app.context.AppContextHolder;
import app.registry.AdHolderRegistry;

import org.jetbrains.annotations.NotNull;

/**
 * TopOn splash adapter: loads through one ATSplashAd and shows it in a view laid over the
 * activity.
 */
public final class SplashAdapter extends AdAdapter {
    public ATSplashAd splashAd;
    /** The view the splash ad shows in while it is on screen. */
    public View splashView;
    /** The price found for a TopOn-mediated AdMob ad; 0 until one is. */
    public double fallbackPrice;
    /** The AdMob bid price the source listener read. */
    public double price;
    public String placementId = "";

    public SplashAdapter(@NotNull AdEventListener listener) {
        super(listener);
    }

    @Override
    public final void load(@NotNull String unitId, @NotNull HashMap params) {
        placementId = unitId;
        Context context = AppContextHolder.getContext();
        if (context == null) {
            onAdError(-10008, "ERROR_LOAD_NULL");
            return;
        }
        if (splashAd == null) {
            splashAd = new ATSplashAd(context, unitId, new AnythinkSplashListener(this, unitId));
            splashAd.setAdSourceStatusListener(new BiddingStatusListener(this, unitId));
        }
        if (!splashAd.isAdReady()) {
            removePending();
        }
        splashAd.loadAd();
    }

    @Override
    public final boolean showFullScreen(@NotNull Activity activity) {
        removePending();
        ATSplashAd ad = splashAd;
        if (ad == null || !ad.isAdReady()) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout container = new FrameLayout(activity);
        content.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashView = container;
        ad.show(activity, container);
        return true;
    }

    @Override
    public final void release() {
        View view = splashView;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        splashView = null;
        splashAd = null;
    }

    @Override
    public final boolean isUnavailable() {
        ATSplashAd ad = splashAd;
        return ad == null || !ad.isAdReady();
    }

    @Override
    public final void invalidate() {
        onCustomUnready();
        removePending();
    }

    private void removePending() {
        if (AdHolderRegistry.topOnInitializer == null) {
            AdHolderRegistry.topOnInitializer = new TopOnInitializer();
        }
        AdHolderRegistry.topOnInitializer.pendingCallbacks.remove(placementId);
    }
}
