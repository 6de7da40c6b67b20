// Stand-in for Meta Audience Network, which no registry serves: a native ad. Registering views fills the media
// view with the plain "Ad" view, makes the views clickable and logs the impression.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public final class NativeAd extends NativeAdBase {
    private final List<View> registered = new ArrayList<>();
    private boolean impressed;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        unregisterView();
        if (mediaView != null) {
            mediaView.removeAllViews();
            mediaView.addView(standin.PlainAd.view(mediaView.getContext(), standin.PlainAd.NATIVE_COLOR),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(v -> {
                    if (listener != null && !destroyed) listener.onAdClicked(this);
                });
                registered.add(view);
            }
        }
        if (!impressed && listener != null && !destroyed) {
            impressed = true;
            listener.onLoggingImpression(this);
        }
    }

    public void unregisterView() {
        for (View view : registered) view.setOnClickListener(null);
        registered.clear();
    }

    @Override
    public void destroy() {
        unregisterView();
        super.destroy();
    }
}
