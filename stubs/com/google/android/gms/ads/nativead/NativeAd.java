// Stand-in for Google Mobile Ads (AdMob), which no registry serves: a loaded native ad: plain texts, a coloured
// icon, and the events its NativeAdView reports.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public final class NativeAd {
    private final String adUnitId;
    private final AdListener adListener;
    private final long paidValueMicros;
    private final ResponseInfo responseInfo = new ResponseInfo(new AdapterResponseInfo(""));
    private OnPaidEventListener paidListener;
    private boolean destroyed;
    private boolean impressed;

    public NativeAd(String adUnitId, AdListener adListener, long paidValueMicros) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        this.paidValueMicros = paidValueMicros;
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "A plain ad from the stand-in network";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return new Image(new ColorDrawable(standin.PlainAd.NATIVE_COLOR));
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }

    boolean isDestroyed() {
        return destroyed;
    }

    void recordImpression() {
        if (impressed || destroyed) return;
        impressed = true;
        if (adListener != null) adListener.onAdImpression();
        if (paidListener != null) paidListener.onPaidEvent(new AdValue(paidValueMicros > 0 ? AdValue.PRECISION_PUBLISHER_PROVIDED : AdValue.PRECISION_UNKNOWN, "USD", paidValueMicros));
    }

    void recordClick() {
        if (destroyed || adListener == null) return;
        adListener.onAdClicked();
        adListener.onAdOpened();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static final class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
