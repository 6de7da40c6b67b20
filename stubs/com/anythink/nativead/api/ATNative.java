// Stand-in for the TopOn/AnyThink SDK, which no registry serves: the loader of native ads for one placement.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInLoader;

public class ATNative extends StandInLoader {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public void makeAdRequest() {
        startLoad();
    }

    /** Hands out the ready ad (once), or null when none is ready. */
    public NativeAd getNativeAd() {
        ATAdInfo info = takeReadyAd();
        return info == null ? null : new NativeAd(info);
    }

    @Override
    protected void onLoaded() {
        if (listener != null) listener.onNativeAdLoaded();
    }

    @Override
    protected void onLoadFailed(AdError error) {
        if (listener != null) listener.onNativeAdLoadFail(error);
    }
}
