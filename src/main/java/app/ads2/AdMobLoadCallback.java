/*
 * Handles the result of one AdMob interstitial load for an adapter and placement. A failure
 * records the bid, if there is one, in StatStore and reports the error. A success stores the ad
 * and its source id, records revenue and derives a rounded floor from the bid. It then reports
 * revenue, then the network id, then the load itself.
 */
package app.ads2;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class AdMobLoadCallback extends InterstitialAdLoadCallback {
    public final String placementId;
    public final AdMobInterstitialAdapter adHolder;

    public AdMobLoadCallback(AdMobInterstitialAdapter adMobInterstitialAdapter, String str) {
        this.placementId = str;
        this.adHolder = adMobInterstitialAdapter;
    }

    @Override
    public final void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
        AdMobInterstitialAdapter adMobInterstitialAdapter = this.adHolder;
        double d = adMobInterstitialAdapter.bidPrice;
        if (d > 1.0E-9d) {
            String str = this.placementId;
            StatStore.addShows(str, d);
        }
        adMobInterstitialAdapter.onAdError(loadAdError.getCode(), loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        String adSourceId;
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        AdMobInterstitialAdapter adMobInterstitialAdapter = this.adHolder;
        adMobInterstitialAdapter.interstitialAd = interstitialAd;
        // A null anywhere along the response-info chain leaves the source id empty rather than
        // null.
        if (interstitialAd != null && (responseInfo = interstitialAd.getResponseInfo()) != null && (loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()) != null && (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) != null) {
            adMobInterstitialAdapter.adSourceId = adSourceId;
        } else {
            adMobInterstitialAdapter.adSourceId = "";
        }
        String str = this.placementId;
        double price = PriceCache.getPrice(str);
        double d = adMobInterstitialAdapter.bidPrice;
        if (d > 1.0E-9d) {
            StatStore.addRevenue(str, d);
            double raw = adMobInterstitialAdapter.bidPrice;
            double floor;
            // Round the bid down to its price step
            if (raw >= 80.0) {
                floor = (int) (raw / 10) * 10;
            } else if (raw >= 40.0) {
                floor = (int) (raw / 5) * 5;
            } else if (raw >= 24.0) {
                floor = (int) (raw / 4) * 4;
            } else if (raw >= 9.0) {
                floor = (int) (raw / 3) * 3;
            } else if (raw >= 5.0) {
                floor = (int) raw;
            } else {
                floor = 0.5 * (int) (raw / 0.5);
            }
            // Steps by range: 80 and up by 10, 40 by 5, 24 by 4, 9 by 3, 5 by 1, and below that by
            // 0.5. For example, 87.3 gives 80, 25.5 gives 24, 10 gives 9 and 3.7 gives 3.5. A bid
            // of 0.3 gives 0, which is raised to the 0.01 minimum.
            adMobInterstitialAdapter.floorPrice = floor < 0.01 ? 0.01 : floor;
            // Revenue reported is the larger of the bid and the cached price. With no bid, a
            // cached price above 1e-9 is reported alone, and with neither, nothing is reported.
            if (raw > price) {
                adMobInterstitialAdapter.onRevenue(raw);
            } else {
                adMobInterstitialAdapter.onRevenue(price);
            }
        } else if (price > 1.0E-9d) {
            adMobInterstitialAdapter.onRevenue(price);
        }
        // Network and load events follow revenue, so listeners get the price before the loaded
        // notice.
        adMobInterstitialAdapter.onNetworkResult(AdUtils.networkFirmIdOf(adMobInterstitialAdapter.adSourceId));
        adMobInterstitialAdapter.onAdLoaded2();
    }
}
