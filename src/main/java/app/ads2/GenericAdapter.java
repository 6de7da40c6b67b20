package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.HashMap;

import app.context.AppContextHolder;

import org.jetbrains.annotations.NotNull;

/**
 * Meta Audience Network banner adapter (also the banner adapter of networks without their own).
 */
public final class GenericAdapter extends AdAdapter {
    public AdView adView;

    public GenericAdapter(@NotNull AdEventReporter reporter) {
        super(reporter);
    }

    @Override
    public final void loadWithFlag(@NotNull String unitId, @NotNull HashMap params, boolean autoRefresh) {
        Context context = AppContextHolder.get();
        if (context == null) {
            onAdError(-10008, "ERROR_LOAD_NULL");
            return;
        }
        release();
        AdView view = new AdView(context, unitId, AdSize.BANNER_HEIGHT_50);
        adView = view;
        try {
            view.loadAd(view.buildLoadAdConfig()
                    .withBid(String.valueOf(params.get("KdnWAf10")))
                    .withAdListener(new BannerListener())
                    .build());
        } catch (Throwable e) {
            onAdError(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public final boolean show(@NotNull Activity activity, @NotNull ViewGroup container) {
        AdView view = adView;
        if (view == null) {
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
    }

    @Override
    public final boolean isUnavailable() {
        return adView == null;
    }

    @Override
    public final void invalidate() {
    }

    /** Passes the banner's SDK events on to the session. */
    public final class BannerListener implements AdListener {
        @Override
        public final void onError(Ad ad, AdError adError) {
            onAdError(adError.getErrorCode(), adError.getErrorMessage());
        }

        @Override
        public final void onAdLoaded(Ad ad) {
            onAdLoaded2();
        }

        @Override
        public final void onAdClicked(Ad ad) {
            onAdClicked2();
        }

        @Override
        public final void onLoggingImpression(Ad ad) {
            onAdImpression2();
        }
    }
}
