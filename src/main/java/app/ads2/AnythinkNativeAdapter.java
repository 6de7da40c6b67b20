package app.ads2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.NativeAd;

import java.util.HashMap;

import app.context.AppContextHolder;
import app.layout.NativeAdLayout2;
import app.registry.AdHolderRegistry;

import org.jetbrains.annotations.NotNull;

/**
 * TopOn native adapter: loads through one ATNative and renders the loaded ad into the app's
 * native layout.
 */
public final class AnythinkNativeAdapter extends AdAdapter {
    public ATNative atNative;
    public NativeAd nativeAd;
    /** The price found for a TopOn-mediated AdMob ad; 0 until one is. */
    public double fallbackPrice;
    public String placementId = "";

    public AnythinkNativeAdapter(@NotNull AdListenerWrapper listener) {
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
        if (atNative == null) {
            atNative = new ATNative(context, unitId, new AnythinkNativeListener(this, unitId));
        }
        if (!atNative.checkAdStatus().isReady()) {
            // The loaded listener rejects a placement still marked loaded; a new load may pass.
            removePending();
        }
        atNative.makeAdRequest();
    }

    @Override
    public final boolean showInContainer(@NotNull ViewGroup container, @NotNull NativeAdLayout2 layout) {
        ATNative loader = atNative;
        NativeAd ad = loader != null ? loader.getNativeAd() : null;
        if (ad == null) {
            return false;
        }
        removePending();
        nativeAd = ad;
        ATNativeMaterial material = ad.getAdMaterial();
        setText(layout.getTitleView(), material.getTitle());
        setText(layout.getDescView(), material.getDescriptionText());
        setText(layout.getCallToActionView(), material.getCallToActionText());
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        layout.setVisibility(View.VISIBLE);
        ATNativeAdView adView = new ATNativeAdView(container.getContext());
        ad.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
                onAdImpression2();
                onAdShown(AdPriceUtils.buildEcpmInfo(adInfo));
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo adInfo) {
                onAdClicked2();
            }
        });
        ad.setDislikeCallbackListener(new DislikeListener(this));
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ad.renderAdContainer(adView, layout);
        return true;
    }

    /** The user closed the ad with its close button: it leaves the screen. */
    public final void onCloseClicked() {
        NativeAd ad = nativeAd;
        if (ad != null) {
            ad.destroy();
        }
        nativeAd = null;
        onAdClosed();
    }

    @Override
    public final void release() {
        NativeAd ad = nativeAd;
        if (ad != null) {
            ad.destroy();
        }
        nativeAd = null;
        atNative = null;
    }

    @Override
    public final boolean isUnavailable() {
        ATNative loader = atNative;
        return loader == null || !loader.checkAdStatus().isReady();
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

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
