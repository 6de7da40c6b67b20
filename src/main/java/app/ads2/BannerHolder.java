package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.util.HashMap;

import app.context.AppContextHolder;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

/**
 * AdMob banner adapter: BannerLoader builds and loads the AdView, this holds it and shows it in
 * the container. An impression that comes before the load is handled waits until it is.
 */
public final class BannerHolder extends AdAdapter {
    public AdView adView;
    public String adSourceId = "";
    /** The bid price from the load params; -1 when none was given. */
    public double price = -1.0d;
    /** The bid price rounded down to its price step. */
    public double displayPrice = -1.0d;
    /** The AdMob request kind: 0 plain, 1 collapsible at the bottom, 2 at the top. */
    public int requestType;
    /** The bid price text sent as the "rusd" extra. */
    public String requestKey = "";
    public boolean ready;
    public boolean impressionPending;

    public BannerHolder(@NotNull AdEventReporter reporter) {
        super(reporter);
    }

    @Override
    public final void loadWithFlag(@NotNull String unitId, @NotNull HashMap params, boolean autoRefresh) {
        Object style = params.get("type_banner");
        requestType = style instanceof Integer ? (Integer) style : 0;
        try {
            // A missing key becomes "null", whose parse fails; the load goes on without a price.
            requestKey = String.valueOf(params.get("Y7yzIVoG"));
            if (requestKey.length() > 0) {
                price = Double.parseDouble(requestKey) / 100;
            }
        } catch (Throwable e) {
            requestKey = "";
            e.printStackTrace();
        }
        Context context = AppContextHolder.get();
        if (context == null) {
            onAdError(-10008, "ERROR_LOAD_NULL");
            return;
        }
        Ref.ObjectRef<Context> contextRef = new Ref.ObjectRef<>();
        contextRef.element = context;
        BannerLoader loader = new BannerLoader(unitId, this, context, contextRef);
        // The AdView is built on the main thread.
        new Handler(Looper.getMainLooper()).post(loader::load);
    }

    /** The load finished: an impression that came first is counted now. */
    public final void onLoadSuccess() {
        ready = true;
        onAdLoaded2();
        if (impressionPending) {
            impressionPending = false;
            onAdImpression2();
        }
    }

    @Override
    public final boolean show(@NotNull Activity activity, @NotNull ViewGroup container) {
        AdView view = adView;
        if (view == null || !ready) {
            return false;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return true;
    }

    @Override
    public final void release() {
        AdView view = adView;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
        }
        adView = null;
        ready = false;
    }

    @Override
    public final boolean isUnavailable() {
        return adView == null || !ready;
    }

    @Override
    public final void invalidate() {
    }
}
