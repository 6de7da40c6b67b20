/*
 * Builds flat JSON analytics events and hands each one to AdState.tracker. If no tracker is set,
 * the event is built and then dropped. Every event carries its event name, the current time in
 * milliseconds and AdState.appSecret. The per-ad events also copy loadId, sourceType, format and
 * placement from the AdConfig. Ping-back and show-result events add priority and a price divided
 * by 1000. should_show instead reports how many ads are cached for a unit.
 */
package app.ads2;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.jetbrains.annotations.NotNull;

import admodel.AdConfig;
import app.ads.listener.AdListener2;

public final class EventReporter {
    public static void reportPingBack(@NotNull String source, int i, @NotNull AdConfig adInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        String appSecret = AdState.appSecret;
        long instanceId = adInfo.loadId;
        String requestId = adInfo.sourceTag;
        int rank = adInfo.priority;
        // new BigDecimal(double) takes the exact binary value of the price. The 9-place HALF_UP
        // division trims that noise: a price of 0.1 gives 0.000100000, sent as 0.0001, and 2.5
        // gives 0.0025.
        BigDecimal divide = new BigDecimal(adInfo.price).divide(new BigDecimal(1000), 9, RoundingMode.HALF_UP);
        double priceUsd = divide.doubleValue();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("wjps", "ping_back_v2");
        jsonObject.addProperty("timestamp", Long.valueOf(currentTimeMillis));
        jsonObject.addProperty("o5st", appSecret);
        jsonObject.addProperty("ghnc", Long.valueOf(instanceId));
        jsonObject.addProperty("uzgl", Integer.valueOf(adInfo.sourceType));
        // format is written under two keys, so both fields always carry the same value.
        jsonObject.addProperty("fh1t", Integer.valueOf(adInfo.format));
        jsonObject.addProperty("qvwz", Integer.valueOf(adInfo.format));
        jsonObject.addProperty("ya2b", requestId);
        // rank is adInfo.priority, which AdListenerRouter.onNetwork may have overwritten with the
        // network rank before this event is built.
        jsonObject.addProperty("ahza", Integer.valueOf(rank));
        jsonObject.addProperty("mr8j", source);
        jsonObject.addProperty("odhm", Double.valueOf(priceUsd));
        jsonObject.addProperty("nvur", Integer.valueOf(i));
        jsonObject.addProperty("hd87", adInfo.placement);
        // The tracker is read once into a local. If another thread clears AdState.tracker between
        // the check and the call, no NullPointerException follows.
        AdListener2 adListener2 = AdState.tracker;
        if (adListener2 != null) {
            adListener2.track(jsonObject);
        }
    }

    /**
     * Unlike the other per-ad events, this one omits sourceTag, priority and price. It adds the
     * caller's duration and result value.
     */
    public static void reportInstanceRequest(long duration, int i, @NotNull AdConfig adInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        String appSecret = AdState.appSecret;
        long instanceId = adInfo.loadId;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("wjps", "instance_request_result");
        jsonObject.addProperty("timestamp", Long.valueOf(currentTimeMillis));
        jsonObject.addProperty("o5st", appSecret);
        jsonObject.addProperty("ghnc", Long.valueOf(instanceId));
        jsonObject.addProperty("uzgl", Integer.valueOf(adInfo.sourceType));
        jsonObject.addProperty("fh1t", Integer.valueOf(adInfo.format));
        jsonObject.addProperty("qvwz", Integer.valueOf(adInfo.format));
        jsonObject.addProperty("lflk", Long.valueOf(duration));
        jsonObject.addProperty("wfhz", Integer.valueOf(i));
        jsonObject.addProperty("hd87", adInfo.placement);
        AdListener2 adListener2 = AdState.tracker;
        if (adListener2 != null) {
            adListener2.track(jsonObject);
        }
    }

    /**
     * Carries only identifying fields: no price, rank, source string or result code.
     */
    public static void reportShowRequest(@NotNull AdConfig adInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        String appSecret = AdState.appSecret;
        long instanceId = adInfo.loadId;
        String requestId = adInfo.sourceTag;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("wjps", "show_request");
        jsonObject.addProperty("timestamp", Long.valueOf(currentTimeMillis));
        jsonObject.addProperty("o5st", appSecret);
        jsonObject.addProperty("ghnc", Long.valueOf(instanceId));
        jsonObject.addProperty("uzgl", Integer.valueOf(adInfo.sourceType));
        jsonObject.addProperty("fh1t", Integer.valueOf(adInfo.format));
        jsonObject.addProperty("qvwz", Integer.valueOf(adInfo.format));
        jsonObject.addProperty("ya2b", requestId);
        jsonObject.addProperty("hd87", adInfo.placement);
        AdListener2 adListener2 = AdState.tracker;
        if (adListener2 != null) {
            adListener2.track(jsonObject);
        }
    }

    /**
     * Has the same fields as reportPingBack under the show_result name. The difference is that i
     * goes under the key reportInstanceRequest uses for its result, not the key ping-back uses.
     */
    public static void reportShowResult(@NotNull String source, int i, @NotNull AdConfig adInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        String appSecret = AdState.appSecret;
        long instanceId = adInfo.loadId;
        String requestId = adInfo.sourceTag;
        int rank = adInfo.priority;
        BigDecimal divide = new BigDecimal(adInfo.price).divide(new BigDecimal(1000), 9, RoundingMode.HALF_UP);
        double priceUsd = divide.doubleValue();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("wjps", "show_result");
        jsonObject.addProperty("timestamp", Long.valueOf(currentTimeMillis));
        jsonObject.addProperty("o5st", appSecret);
        jsonObject.addProperty("ghnc", Long.valueOf(instanceId));
        jsonObject.addProperty("uzgl", Integer.valueOf(adInfo.sourceType));
        jsonObject.addProperty("fh1t", Integer.valueOf(adInfo.format));
        jsonObject.addProperty("qvwz", Integer.valueOf(adInfo.format));
        jsonObject.addProperty("ya2b", requestId);
        jsonObject.addProperty("ahza", Integer.valueOf(rank));
        jsonObject.addProperty("mr8j", source);
        jsonObject.addProperty("wfhz", Integer.valueOf(i));
        jsonObject.addProperty("odhm", Double.valueOf(priceUsd));
        jsonObject.addProperty("hd87", adInfo.placement);
        AdListener2 adListener2 = AdState.tracker;
        if (adListener2 != null) {
            adListener2.track(jsonObject);
        }
    }

    /**
     * placementType picks the cache to count: 1 rewarded, 2 native, 3 interstitial, 4 banner, 5
     * splash and 10 draw. Any other value sends a count of 0. For example, type 3 with two
     * interstitials cached for unitId sends 2.
     */
    public static void reportShouldShow(@NotNull String unitId, @NotNull String requestId, int placementType) {
        int i;
        int count;
        long currentTimeMillis = System.currentTimeMillis();
        String appSecret = AdState.appSecret;
        // Type 10 skips this block and is handled after it. Both paths build the same event; they
        // differ only in which cache supplied the count.
        if (placementType != 10) {
            if (placementType == 1) {
                i = AdCaches.rewardedCache.cachedCount(unitId);
            } else if (placementType == 2) {
                i = AdCaches.nativeCache.cachedCount(unitId);
            } else if (placementType == 3) {
                i = AdCaches.interstitialCache.cachedCount(unitId);
            } else if (placementType == 4) {
                i = AdCaches.bannerCache.cachedCount(unitId);
            } else if (placementType != 5) {
                i = 0;
            } else {
                i = AdCaches.splashCache.cachedCount(unitId);
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("wjps", "should_show");
            jsonObject.addProperty("timestamp", Long.valueOf(currentTimeMillis));
            jsonObject.addProperty("o5st", appSecret);
            // placementType fills the keys where the per-ad events put AdConfig.format.
            jsonObject.addProperty("fh1t", Integer.valueOf(placementType));
            jsonObject.addProperty("qvwz", Integer.valueOf(placementType));
            jsonObject.addProperty("ya2b", requestId);
            jsonObject.addProperty("fs98", Integer.valueOf(i));
            jsonObject.addProperty("hd87", unitId);
            AdListener2 adListener2 = AdState.tracker;
            if (adListener2 != null) {
                adListener2.track(jsonObject);
                return;
            }
            return;
        }
        count = AdCaches.drawCache.cachedCount(unitId);
        i = count;
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("wjps", "should_show");
        jsonObject2.addProperty("timestamp", Long.valueOf(currentTimeMillis));
        jsonObject2.addProperty("o5st", appSecret);
        jsonObject2.addProperty("fh1t", Integer.valueOf(placementType));
        jsonObject2.addProperty("qvwz", Integer.valueOf(placementType));
        jsonObject2.addProperty("ya2b", requestId);
        jsonObject2.addProperty("fs98", Integer.valueOf(i));
        jsonObject2.addProperty("hd87", unitId);
        AdListener2 adListener22 = AdState.tracker;
        if (adListener22 != null) {
            adListener22.track(jsonObject2);
        }
    }
}
