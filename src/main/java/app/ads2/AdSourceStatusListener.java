package app.ads2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

/**
 * Watches the ad sources of a TopOn interstitial or rewarded load: the price an AdMob source bid
 * becomes the adapter's price, and a failed AdMob bid ends the entry's wait.
 */
public final class AdSourceStatusListener implements ATAdSourceStatusListener {
    public final AdAdapter adapter;
    public final String unitId;

    public AdSourceStatusListener(AdAdapter adapter, String unitId) {
        this.adapter = adapter;
        this.unitId = unitId;
    }

    @Override
    public final void onAdSourceBiddingFilled(ATAdInfo adInfo) {
        if (adInfo == null || AdPriceUtils.mapNetworkId(adInfo.getNetworkFirmId()) != 4) {
            return;
        }
        double price = adInfo.getEcpm();
        if (adapter instanceof AnythinkInterstitialAdapter) {
            ((AnythinkInterstitialAdapter) adapter).price = price;
        } else if (adapter instanceof RewardVideoAdapter) {
            ((RewardVideoAdapter) adapter).price = price;
        }
        adapter.onPriceReady(price);
    }

    @Override
    public final void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
        if (adInfo != null && AdPriceUtils.mapNetworkId(adInfo.getNetworkFirmId()) == 4 && adapter.callback != null) {
            adapter.callback.onExpire();
        }
    }

    @Override
    public final void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
    }

    @Override
    public final void onAdSourceAttempt(ATAdInfo adInfo) {
    }

    @Override
    public final void onAdSourceLoadFilled(ATAdInfo adInfo) {
    }

    @Override
    public final void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
    }
}
