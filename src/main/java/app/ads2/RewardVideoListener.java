/*
 * Receives anythink reward-video events for one RewardVideoAdapter and turns them into the
 * adapter's callbacks. On a load it derives a price and records it as floor. It then rejects a
 * repeat load for a placement already pending and rejects sources that AdPriceUtils.isAdmobSource
 * flags. Otherwise it marks the placement pending and reports revenue, network and loaded. Failure
 * codes arrive as strings and are parsed to ints, with 100 as the fallback.
 */
package app.ads2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.admob.AdmobATRewardedVideoAdapter;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import java.lang.reflect.Field;

import app.registry.AdHolderRegistry;

import org.jetbrains.annotations.NotNull;

public final class RewardVideoListener implements ATRewardVideoListener {
    public final RewardVideoAdapter owner;
    public final String placementId;

    public RewardVideoListener(RewardVideoAdapter rewardVideoAdapter, String placementId) {
        this.owner = rewardVideoAdapter;
        this.placementId = placementId;
    }

    @Override // com.anythink.rewardvideo.api.ATRewardVideoListener
    public final void onRewardedVideoAdLoaded() {
        RewardVideoAdapter rewardVideoAdapter = this.owner;
        ATRewardVideoAd ad = rewardVideoAdapter.ad;
        // Reads the top-ranked ad info from the current status. Any null along the way leaves
        // topAdInfo null, which ends in error 2.
        ATAdStatusInfo statusInfo = ad != null ? ad.checkAdStatus() : null;
        ATAdInfo topAdInfo = statusInfo != null ? statusInfo.getATTopAdInfo() : null;
        double price = 0.0d;
        // The price search runs only when the mapped network id is 4. For other ids, price stays
        // 0.0, and that is what onFloorPrice receives.
        if (topAdInfo != null && AdPriceUtils.mapNetworkId(topAdInfo.getNetworkFirmId()) == 4) {
            try {
                // Reads private fields by reflection: field a of the ad info, then, if it holds an
                // AdmobATRewardedVideoAdapter, field K of its unit group info as a double. These
                // names must exist in the SDK in use; any mismatch is caught and leaves price at
                // 0.
                Field declaredField = topAdInfo.getClass().getDeclaredField("a");
                declaredField.setAccessible(true);
                Object obj = declaredField.get(topAdInfo);
                if (obj instanceof AdmobATRewardedVideoAdapter) {
                    AdmobATRewardedVideoAdapter admobAdapter = (AdmobATRewardedVideoAdapter) obj;
                    Object unitGroupInfo = admobAdapter.getUnitGroupInfo();
                    if (unitGroupInfo != null) {
                        Field declaredField2 = unitGroupInfo.getClass().getDeclaredField("K");
                        declaredField2.setAccessible(true);
                        price = declaredField2.getDouble(unitGroupInfo);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Fallback chain: the reflected price if positive, else the adapter's price field,
            // else searchCustomPrice with the placement id, 10.5 and 100.5. NaN also fails the > 0
            // test and falls through.
            if (!(price > 0.0d)) {
                price = rewardVideoAdapter.price;
                if (!(price > 0.0d)) {
                    price = AdPriceUtils.searchCustomPrice(topAdInfo.getPlacementId(), 10.5d, 100.5d);
                }
            }
        }
        // The floor is set before the checks below, so even a rejected load leaves it recorded.
        rewardVideoAdapter.onFloorPrice(price);
        if (AdHolderRegistry.topOnInitializer == null) {
            AdHolderRegistry.topOnInitializer = new TopOnInitializer();
        }
        TopOnInitializer formatter = AdHolderRegistry.topOnInitializer;
        // A placement still pending means an earlier load was delivered and not yet cleared by
        // load or invalidate, so this one fails with -10009.
        if ((formatter instanceof TopOnInitializer) && formatter.pendingCallbacks.contains(this.placementId)) {
            rewardVideoAdapter.onAdError(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        if (topAdInfo != null) {
            // This check runs before the id is added, so a rejected source never becomes pending.
            // onCustomUnready is sent before error 3.
            if (AdPriceUtils.isAdmobSource(topAdInfo.getExtInfoMap())) {
                rewardVideoAdapter.onCustomUnready();
                rewardVideoAdapter.onAdError(3, "load failed custom");
                return;
            }
            if (AdHolderRegistry.topOnInitializer == null) {
                AdHolderRegistry.topOnInitializer = new TopOnInitializer();
            }
            TopOnInitializer formatter2 = AdHolderRegistry.topOnInitializer;
            if (formatter2 instanceof TopOnInitializer) {
                formatter2.pendingCallbacks.add(rewardVideoAdapter.placementId);
            }
            // Firm id 2 reports the derived price as revenue; every other firm id reports the
            // SDK's eCPM.
            if (topAdInfo.getNetworkFirmId() == 2) {
                rewardVideoAdapter.onRevenue(price);
            } else {
                rewardVideoAdapter.onRevenue(topAdInfo.getEcpm());
            }
            rewardVideoAdapter.onNetworkResult(AdPriceUtils.mapNetworkId(topAdInfo.getNetworkFirmId()));
            rewardVideoAdapter.onAdLoaded2();
            return;
        }
        rewardVideoAdapter.onAdError(2, "load failed");
    }

    @Override // com.anythink.rewardvideo.api.ATRewardVideoListener
    public final void onRewardedVideoAdFailed(AdError adError) {
        RewardVideoAdapter rewardVideoAdapter = this.owner;
        AdCallbackRelay.resetFloor(rewardVideoAdapter);
        // A missing or non-numeric code becomes 100. For example, "2001" gives 2001, while "abc"
        // throws, the exception is swallowed, and 100 remains.
        int code = 100;
        if (adError != null) {
            try {
                String errorCode = adError.getCode();
                if (errorCode != null) {
                    code = Integer.parseInt(errorCode);
                }
            } catch (Exception ignored) {
            }
        }
        rewardVideoAdapter.onAdError(code, adError != null ? adError.getDesc() : null);
    }

    @Override // com.anythink.rewardvideo.api.ATRewardVideoListener
    public final void onRewardedVideoAdPlayStart(@NotNull ATAdInfo adInfo) {
        RewardVideoAdapter rewardVideoAdapter = this.owner;
        rewardVideoAdapter.onAdImpression2();
        rewardVideoAdapter.onAdShown(AdPriceUtils.buildEcpmInfo(adInfo));
    }

    @Override // com.anythink.rewardvideo.api.ATRewardVideoListener
    public final void onRewardedVideoAdPlayEnd(@NotNull ATAdInfo adInfo) {
    }

    @Override // com.anythink.rewardvideo.api.ATRewardVideoListener
    public final void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
        RewardVideoAdapter rewardVideoAdapter = this.owner;
        int code = 100;
        if (adError != null) {
            try {
                String errorCode = adError.getCode();
                if (errorCode != null) {
                    code = Integer.parseInt(errorCode);
                }
            } catch (Exception ignored) {
            }
        }
        String desc = adError != null ? adError.getDesc() : null;
        // Play failures go only to onShowError, not onAdError, and are dropped when there is no
        // callback.
        AdEventListener adEventListener = rewardVideoAdapter.callback;
        if (adEventListener != null) {
            adEventListener.onShowError(code, desc);
        }
    }

    @Override // com.anythink.rewardvideo.api.ATRewardVideoListener
    public final void onRewardedVideoAdClosed(@NotNull ATAdInfo adInfo) {
        this.owner.onAdClosed();
    }

    @Override // com.anythink.rewardvideo.api.ATRewardVideoListener
    public final void onRewardedVideoAdPlayClicked(@NotNull ATAdInfo adInfo) {
        this.owner.onAdClicked2();
    }

    @Override // com.anythink.rewardvideo.api.ATRewardVideoListener
    public final void onReward(@NotNull ATAdInfo adInfo) {
        // A reward is forwarded as onOpen on the callback and dropped when there is no callback.
        AdEventListener adEventListener = this.owner.callback;
        if (adEventListener != null) {
            adEventListener.onOpen();
        }
    }
}
