// Stand-in for the TopOn/AnyThink SDK, which no registry serves: a loaded native ad. Rendering puts the app's
// view (or a plain "Ad" view) into the ad view with a close button, reports the impression,
// and reports taps as clicks.
package com.anythink.nativead.api;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;

public final class NativeAd {
    private final ATAdInfo adInfo;
    private final ATNativeMaterial material = new ATNativeMaterial();
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean destroyed;

    public NativeAd(ATAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public ATNativeMaterial getAdMaterial() {
        return material;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdContainer(ATNativeAdView view, View content) {
        if (destroyed) return;
        view.removeAllViews();
        View shown = content != null ? content : standin.PlainAd.view(view.getContext(), standin.PlainAd.NATIVE_COLOR);
        if (shown.getParent() instanceof ViewGroup) ((ViewGroup) shown.getParent()).removeView(shown);
        shown.setOnClickListener(v -> {
            if (eventListener != null && !destroyed) eventListener.onAdClicked(view, adInfo);
        });
        view.addView(shown, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(view.getContext());
        close.setText("\u00d7");
        close.setPadding(12, 4, 12, 4);
        close.setOnClickListener(v -> {
            if (dislikeListener != null && !destroyed) dislikeListener.onAdCloseButtonClick(view, adInfo);
        });
        view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        if (eventListener != null) eventListener.onAdImpressed(view, adInfo);
    }

    public void destroy() {
        destroyed = true;
        eventListener = null;
        dislikeListener = null;
    }
}
