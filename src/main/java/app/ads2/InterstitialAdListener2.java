/*
 * Adapts TopOn interstitial callbacks to an AnythinkInterstitialAdapter. On load it settles a
 * price first. It then either fails the load or registers it in the shared
 * TopOnInitializer.pendingCallbacks set and reports revenue, network and success. A unit already
 * in that set is rejected as a second load. Load and video failures turn the SDK's string error
 * code into an int, falling back to 100. Click, show and close are forwarded to the adapter.
 */
package app.ads2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.network.admob.AdmobATInterstitialAdapter;

import java.lang.reflect.Field;

import app.registry.AdHolderRegistry;
import org.jetbrains.annotations.NotNull;

public final class InterstitialAdListener2 implements ATInterstitialListener {
    public final AnythinkInterstitialAdapter owner;
    public final String unitId;

    public InterstitialAdListener2(AnythinkInterstitialAdapter anythink, String str) {
        this.owner = anythink;
        this.unitId = str;
    }

    @Override
    public final void onInterstitialAdLoaded() {
        ATAdStatusInfo checkAdStatus;
        ATAdInfo aTTopAdInfo;
        AnythinkInterstitialAdapter adapter = this.owner;
        ATInterstitial aTInterstitial = adapter.interstitialAd;
        double d = 0.0d;
        // The top ad info stays null when there is no interstitial or its status check returns
        // null. That null later selects error 2.
        if (aTInterstitial != null && (checkAdStatus = aTInterstitial.checkAdStatus()) != null) {
            aTTopAdInfo = checkAdStatus.getATTopAdInfo();
        } else {
            aTTopAdInfo = null;
        }
        // Only a network id that maps to 4 goes through the price lookup. Every other network
        // keeps d at 0 for the first onRevenue call.
        if (aTTopAdInfo != null && AdPriceUtils.mapNetworkId(aTTopAdInfo.getNetworkFirmId()) == 4) {
            // Read the price from the AdMob adapter's unit group info through reflection
            try {
                Field declaredField = aTTopAdInfo.getClass().getDeclaredField("a");
                declaredField.setAccessible(true);
                Object obj = declaredField.get(aTTopAdInfo);
                if (obj instanceof AdmobATInterstitialAdapter) {
                    Object unitGroupInfo = ((AdmobATInterstitialAdapter) obj).getUnitGroupInfo();
                    if (unitGroupInfo != null) {
                        // The value is read as a primitive double. Any reflection failure is
                        // caught below and leaves d at 0.
                        Field declaredField2 = unitGroupInfo.getClass().getDeclaredField("K");
                        declaredField2.setAccessible(true);
                        d = declaredField2.getDouble(unitGroupInfo);
                    } else {
                        d = 0.0d;
                    }
                } else {
                    d = 0.0d;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                d = 0.0d;
            }
            // The fallback order for a read price that is not positive is the adapter's own price,
            // then searchCustomPrice with the placement id and the two constants. The negated
            // comparison also treats NaN as missing.
            if (!(d > 0.0d)) {
                d = adapter.price;
                if (!(d > 0.0d)) {
                    d = AdPriceUtils.searchCustomPrice(aTTopAdInfo.getPlacementId(), 10.5d, 100.5d);
                }
            }
        }
        // This runs before any rejection check, so even a load rejected below reports d, which is
        // 0 unless the lookup ran.
        adapter.onRevenue(d);
        if (AdHolderRegistry.topOnInitializer == null) {
            AdHolderRegistry.topOnInitializer = new TopOnInitializer();
        }
        TopOnInitializer topOnInitializer = AdHolderRegistry.topOnInitializer;
        // The checks are ordered, so a repeated unit fails with -10009 even when the ad info is
        // also missing.
        if ((topOnInitializer instanceof TopOnInitializer) && topOnInitializer.pendingCallbacks.contains(this.unitId)) {
            adapter.onAdError(-10009, "ERROR_LOAD_TWICE_ERROR");
        } else if (aTTopAdInfo == null) {
            adapter.onAdError(2, "load failed");
        } else if (AdPriceUtils.isAdmobSource(aTTopAdInfo.getExtInfoMap())) {
            adapter.onCustomUnready();
            adapter.onAdError(3, "load failed custom");
        } else {
            if (AdHolderRegistry.topOnInitializer == null) {
                AdHolderRegistry.topOnInitializer = new TopOnInitializer();
            }
            TopOnInitializer topOnInitializer2 = AdHolderRegistry.topOnInitializer;
            if (topOnInitializer2 instanceof TopOnInitializer) {
                // The placementId is added to the shared set. A later load whose unitId equals it
                // is rejected with -10009.
                topOnInitializer2.pendingCallbacks.add(adapter.placementId);
            }
            int networkFirmId = aTTopAdInfo.getNetworkFirmId();
            // Network 2 keeps the price settled above, and all others take the SDK's reported
            // eCPM. onRevenue is therefore called a second time on this path.
            if (networkFirmId == 2) {
                adapter.onRevenue(d);
            } else {
                adapter.onRevenue(aTTopAdInfo.getEcpm());
            }
            adapter.onNetworkResult(AdPriceUtils.mapNetworkId(aTTopAdInfo.getNetworkFirmId()));
            // Success is signalled last, after revenue and network have been reported.
            adapter.onAdLoaded2();
        }
    }

    @Override
    public final void onInterstitialAdLoadFail(AdError adError) {
        Integer num;
        AnythinkInterstitialAdapter adapter = this.owner;
        // The floor is reset before the error is reported.
        AdCallbackRelay.resetFloor(adapter);
        // 100 is used when adError is null or its code is null or not numeric. For example, a code
        // of "4001" gives 4001, while "abc" gives 100.
        int i = 100;
        if (adError != null) {
            try {
                String code = adError.getCode();
                if (code != null) {
                    num = Integer.valueOf(Integer.parseInt(code));
                } else {
                    num = null;
                }
                if (num != null) {
                    i = num.intValue();
                }
            } catch (Exception ignored) {
            }
        }
        adapter.onAdError(i, adError != null ? adError.getDesc() : null);
    }

    @Override
    public final void onInterstitialAdVideoStart(@NotNull ATAdInfo aTAdInfo) {
    }

    @Override
    public final void onInterstitialAdVideoEnd(@NotNull ATAdInfo aTAdInfo) {
    }

    @Override
    public final void onInterstitialAdVideoError(AdError adError) {
        Integer num;
        int i = 100;
        if (adError != null) {
            try {
                String code = adError.getCode();
                if (code != null) {
                    num = Integer.valueOf(Integer.parseInt(code));
                } else {
                    num = null;
                }
                if (num != null) {
                    i = num.intValue();
                }
            } catch (Exception ignored) {
            }
        }
        String desc = adError != null ? adError.getDesc() : null;
        // Video errors skip the adapter and go straight to the event listener. With no listener set,
        // they are dropped.
        AdEventListener listener = this.owner.callback;
        if (listener != null) {
            listener.onShowError(i, desc);
        }
    }

    @Override
    public final void onInterstitialAdClicked(@NotNull ATAdInfo aTAdInfo) {
        this.owner.onAdClicked2();
    }

    @Override
    public final void onInterstitialAdShow(@NotNull ATAdInfo aTAdInfo) {
        AnythinkInterstitialAdapter adapter = this.owner;
        // The impression is recorded before onAdShown receives the eCPM info built from this
        // show's ATAdInfo.
        adapter.onAdImpression2();
        adapter.onAdShown(AdPriceUtils.buildEcpmInfo(aTAdInfo));
    }

    @Override
    public final void onInterstitialAdClose(@NotNull ATAdInfo aTAdInfo) {
        this.owner.onAdClosed();
    }
}
