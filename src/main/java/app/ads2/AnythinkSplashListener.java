/*
 * Bridges TopOn splash callbacks to a SplashAdapter. onAdLoaded first computes a floor price and
 * then rejects a placement already in the shared pending set with -10009. It fails with 2 when
 * there is no top ad and with 3 when isAdmobSource flags the ad. Otherwise it marks the placement
 * pending and reports revenue, network and the load. Show, click and dismiss are forwarded, and
 * dismiss hides the splash view first; an error or a timeout resets the floor, and an error also
 * reports a parsed code.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.admob.AdmobATSplashAdapter;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

import app.registry.AdHolderRegistry;

public final class AnythinkSplashListener implements ATSplashExListener {
    public final SplashAdapter adapter;
    public final String unitId;

    public AnythinkSplashListener(SplashAdapter adapter2, String str) {
        adapter = adapter2;
        unitId = str;
    }

    @Override
    public final void onAdDismiss(@NotNull ATAdInfo aTAdInfo, @NotNull ATSplashAdExtraInfo aTSplashAdExtraInfo) {
        View view = adapter.splashView;
        if (view != null) {
            // Hides the splash view before the close is reported.
            view.setVisibility(View.GONE);
        }
        adapter.onAdClosed();
    }

    @Override
    public final void onAdLoaded(boolean z) {
        ATSplashAd splashAd = adapter.splashAd;
        ATAdStatusInfo checkAdStatus;
        ATAdInfo topAdInfo;
        if (splashAd != null && (checkAdStatus = splashAd.checkAdStatus()) != null) {
            topAdInfo = checkAdStatus.getATTopAdInfo();
        } else {
            topAdInfo = null;
        }
        double price = 0.0;
        if (topAdInfo != null && AdPriceUtils.mapNetworkId(topAdInfo.getNetworkFirmId()) == 4) {
            // The AdMob bid price is read from the adapter's unit group info via reflection.
            try {
                // A missing field, denied access or wrong type ends in the catch block and leaves
                // price at 0.
                Field adapterField = topAdInfo.getClass().getDeclaredField("a");
                adapterField.setAccessible(true);
                Object obj = adapterField.get(topAdInfo);
                if (obj instanceof AdmobATSplashAdapter) {
                    Object unitGroupInfo = ((AdmobATSplashAdapter) obj).getUnitGroupInfo();
                    if (unitGroupInfo != null) {
                        Field priceField = unitGroupInfo.getClass().getDeclaredField("K");
                        priceField.setAccessible(true);
                        price = priceField.getDouble(unitGroupInfo);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
                price = 0.0;
            }
            // Example: reflection gives 0 and fallbackPrice is 3.2, so price is 3.2; if both are
            // 0, searchCustomPrice with bounds 10.5 and 100.5 decides. The result is not stored
            // back into fallbackPrice.
            if (!(price > 0.0d)) {
                price = adapter.fallbackPrice;
                if (!(price > 0.0d)) {
                    price = AdPriceUtils.searchCustomPrice(topAdInfo.getPlacementId(), 10.5d, 100.5d);
                }
            }
        }
        adapter.onFloorPrice(price);
        if (AdHolderRegistry.topOnInitializer == null) {
            AdHolderRegistry.topOnInitializer = new TopOnInitializer();
        }
        TopOnInitializer initializer = AdHolderRegistry.topOnInitializer;
        if (initializer != null && initializer.pendingCallbacks.contains(unitId)) {
            adapter.onAdError(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        if (topAdInfo == null) {
            adapter.onAdError(2, "load failed");
        } else if (AdPriceUtils.isAdmobSource(topAdInfo.getExtInfoMap())) {
            adapter.onCustomUnready();
            adapter.onAdError(3, "load failed custom");
        } else {
            if (AdHolderRegistry.topOnInitializer == null) {
                AdHolderRegistry.topOnInitializer = new TopOnInitializer();
            }
            TopOnInitializer topOnInitializer = AdHolderRegistry.topOnInitializer;
            if (topOnInitializer != null) {
                topOnInitializer.pendingCallbacks.add(adapter.placementId);
            }
            // Firm id 2 reports the floor price computed above as revenue; that price is 0 unless
            // the firm id also maps to 4.
            if (topAdInfo.getNetworkFirmId() == 2) {
                adapter.onRevenue(price);
            } else {
                adapter.onRevenue(topAdInfo.getEcpm());
            }
            adapter.onNetworkResult(AdPriceUtils.mapNetworkId(topAdInfo.getNetworkFirmId()));
            adapter.onAdLoaded2();
        }
    }

    @Override
    public final void onAdShow(@NotNull ATAdInfo aTAdInfo) {
        this.adapter.onAdImpression2();
        // onAdShown receives ecpm info built from the shown ad's info.
        this.adapter.onAdShown(AdPriceUtils.buildEcpmInfo(aTAdInfo));
    }

    @Override
    public final void onNoAdError(AdError adError) {
        // Example: a null error or a non-numeric code gives 100, and "3001" gives 3001.
        int i;
        SplashAdapter splashAdapter = this.adapter;
        AdCallbackRelay.resetFloor(splashAdapter);
        try {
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
        splashAdapter.onAdError(i, adError == null ? null : adError.getDesc());
    }

    @Override
    public final void onAdClick(@NotNull ATAdInfo aTAdInfo) {
        this.adapter.onAdClicked2();
    }

    @Override
    public final void onDeeplinkCallback(@NotNull ATAdInfo aTAdInfo, boolean z) {
    }

    @Override
    public final void onDownloadConfirm(@NotNull Context context, @NotNull ATAdInfo aTAdInfo, @NotNull ATNetworkConfirmInfo aTNetworkConfirmInfo) {
    }

    @Override
    public final void onAdLoadTimeout() {
        // A timeout only resets the floor; no error is reported to the adapter here.
        AdCallbackRelay.resetFloor(this.adapter);
    }
}
