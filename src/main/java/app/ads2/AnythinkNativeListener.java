/*
 * Receives TopOn native load results for an AnythinkNativeAdapter and turns them into floor price,
 * revenue, network, loaded or error calls on that adapter. A failure resets the floor and passes a
 * numeric code parsed from the SDK's string code, falling back to 100. On success it reads the
 * top-ranked ad's info and sets a floor price, which is nonzero only for a network mapped to 4. It
 * then rejects a placement already in the shared pending set with -10009 and rejects ads flagged
 * by isAdmobSource with code 3. Otherwise it marks the placement pending and reports revenue,
 * network and the load.
 */
package app.ads2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;

import java.util.Map;

import app.registry.AdHolderRegistry;

public final class AnythinkNativeListener implements ATNativeNetworkListener {
    public final AnythinkNativeAdapter adapter;
    public final String placementId;

    public AnythinkNativeListener(AnythinkNativeAdapter adapter, String str) {
        this.adapter = adapter;
        this.placementId = str;
    }

    @Override
    public final void onNativeAdLoadFail(AdError adError) {
        int i;
        AnythinkNativeAdapter anythinkNativeAdapter = this.adapter;
        AdCallbackRelay.resetFloor(anythinkNativeAdapter);
        try {
            // Example: a null error, a null code or the code "abc" all become 100, while "2001"
            // becomes 2001.
            if (adError == null) {
                i = 100;
            } else {
                String code = adError.getCode();
                if (code == null) {
                    i = 100;
                } else {
                    i = Integer.parseInt(code);
                }
            }
        } catch (Exception e) {
            i = 100;
        }
        anythinkNativeAdapter.onAdError(i, adError == null ? null : adError.getDesc());
    }

    @Override
    public final void onNativeAdLoaded() {
        AnythinkNativeAdapter anythinkNativeAdapter = this.adapter;
        ATNative aTNative = anythinkNativeAdapter.atNative;
        Map<String, Object> map = null;
        ATAdStatusInfo checkAdStatus;
        ATAdInfo topAdInfo;
        if (aTNative != null && (checkAdStatus = aTNative.checkAdStatus()) != null) {
            topAdInfo = checkAdStatus.getATTopAdInfo();
        } else {
            topAdInfo = null;
        }
        double price = 0.0d;
        // The floor stays 0 unless the top ad's firm id maps to 4.
        if (topAdInfo != null && AdPriceUtils.mapNetworkId(topAdInfo.getNetworkFirmId()) == 4) {
            // searchCustomPrice with bounds 2.5 and 20.5 runs only while fallbackPrice is not
            // positive, so later loads reuse the first value found.
            if (!(anythinkNativeAdapter.fallbackPrice > 0.0d)) {
                anythinkNativeAdapter.fallbackPrice = AdPriceUtils.searchCustomPrice(topAdInfo.getPlacementId(), 2.5d, 20.5d);
            }
            price = anythinkNativeAdapter.fallbackPrice;
        }
        // The floor is reported before the duplicate and source checks, so it is set even when the
        // load then fails.
        anythinkNativeAdapter.onFloorPrice(price);
        if (AdHolderRegistry.topOnInitializer == null) {
            AdHolderRegistry.topOnInitializer = new TopOnInitializer();
        }
        TopOnInitializer initializer = AdHolderRegistry.topOnInitializer;
        // The check uses the id given to this listener, while the add below uses the adapter's
        // placementId field.
        if (initializer != null && initializer.pendingCallbacks.contains(this.placementId)) {
            anythinkNativeAdapter.onAdError(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        if (topAdInfo != null) {
            if (AdPriceUtils.isAdmobSource(topAdInfo.getExtInfoMap())) {
                anythinkNativeAdapter.onCustomUnready();
                // Status is read again after onCustomUnready. If the fresh info is still flagged,
                // getNativeAd is called and its result discarded before failing with code 3.
                ATNative aTNative2 = anythinkNativeAdapter.atNative;
                if (aTNative2 != null) {
                    ATAdStatusInfo checkAdStatus2 = aTNative2.checkAdStatus();
                    if (checkAdStatus2 != null) {
                        ATAdInfo topAdInfo2 = checkAdStatus2.getATTopAdInfo();
                        if (topAdInfo2 != null) {
                            map = topAdInfo2.getExtInfoMap();
                        }
                    }
                }
                if (AdPriceUtils.isAdmobSource(map)) {
                    ATNative aTNative3 = anythinkNativeAdapter.atNative;
                    if (aTNative3 != null) {
                        aTNative3.getNativeAd();
                    }
                }
                anythinkNativeAdapter.onAdError(3, "load failed custom");
                return;
            }
            if (AdHolderRegistry.topOnInitializer == null) {
                AdHolderRegistry.topOnInitializer = new TopOnInitializer();
            }
            TopOnInitializer topOnInitializer = AdHolderRegistry.topOnInitializer;
            if (topOnInitializer != null) {
                // Once marked, a later load result for this placement fails with -10009 until
                // another path removes the id from the set.
                topOnInitializer.pendingCallbacks.add(anythinkNativeAdapter.placementId);
            }
            // Firm id 2 reports the cached fallbackPrice as revenue instead of the SDK's ecpm.
            if (topAdInfo.getNetworkFirmId() == 2) {
                anythinkNativeAdapter.onRevenue(anythinkNativeAdapter.fallbackPrice);
            } else {
                anythinkNativeAdapter.onRevenue(topAdInfo.getEcpm());
            }
            anythinkNativeAdapter.onNetworkResult(AdPriceUtils.mapNetworkId(topAdInfo.getNetworkFirmId()));
            anythinkNativeAdapter.onAdLoaded2();
        } else {
            // No top ad info means the SDK reported a load without a usable ad, so the load fails
            // with code 2.
            anythinkNativeAdapter.onAdError(2, "load failed");
        }
    }
}
