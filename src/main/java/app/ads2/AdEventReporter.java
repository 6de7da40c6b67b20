package app.ads2;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.jetbrains.annotations.NotNull;

import adcallback.AdListener2;
import adconfig.AdConfig;
import coroutinecore.AppScope;
import coroutinecore.CoroutineLauncher;
import coroutinecore.DispatcherHolder;
import coroutineinternal.MainContextLoader;
import scheduler.MainDispatcher;

/**
 * Forwards adapter callbacks to the loader. The counters separate the first load and show from
 * later banner refreshes.
 */
public final class AdEventReporter implements AdEventListener {
    public final AdLoader2 delegate;
    public int refreshCount;
    public int loadCount;
    public int showCount;

    public AdEventReporter(AdLoader2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setRetryCount(int retryCount) {
        AdLoader2 adLoader = this.delegate;
        adLoader.adData2.retryCount = retryCount;
    }

    @Override
    public void reportRefresh() {
        int currentRefreshCount = this.refreshCount;
        // The first refresh before any onShowError call counts as the initial fill. Every later
        // one is reported as a banner_fill_refresh event.
        if (currentRefreshCount == 0 && this.loadCount == 0) {
            this.delegate.markSuccess();
        } else {
            AbstractOmAdSession adLoader = this.delegate;
            AdConfig adConfig = adLoader.adData2;
            final long currentTimeMillis = System.currentTimeMillis();
            final String appSecret = AdState.appSecret;

            final long serial = adConfig.serial;
            final int retryCount = adConfig.retryCount;

            JsonObject eventJson = new JsonObject();
            eventJson.addProperty("wjps", "banner_fill_refresh");
            eventJson.addProperty("timestamp", currentTimeMillis);
            eventJson.addProperty("o5st", appSecret);
            eventJson.addProperty("ghnc", serial);
            eventJson.addProperty("uzgl", adConfig.networkType);
            eventJson.addProperty("fh1t", adConfig.originId);
            eventJson.addProperty("qvwz", adConfig.originId);
            eventJson.addProperty("ahza", retryCount);
            eventJson.addProperty("hd87", adConfig.label);
            // With no tracker set, the event is dropped.
            AdListener2 tracker = AdState.tracker;
            if (tracker != null) {
                tracker.report(eventJson);
            }
        }
        // Incremented on both branches, so only the very first call can reach markSuccess.
        this.refreshCount = currentRefreshCount + 1;
    }

    @Override
    public void reportShow() {
        int currentShowCount = this.showCount;
        // Only the first show goes through the loader's reportShow. Network type 11 also reports
        // its price there.
        if (currentShowCount == 0) {
            this.delegate.reportShow();
            AdLoader2 adLoader = this.delegate;
            AdConfig adConfig = adLoader.adData2;
            int networkType = adConfig.networkType;
            if (networkType == 11) {
                final int price = adConfig.price;
                adLoader.reportPrice(price);
            }
        } else {
            AdLoader2 adLoader = this.delegate;
            // The heartbeat is stopped before the refresh-show event is built.
            adLoader.stopHeartbeat();
            final String sessionID = adLoader.sessionId.toString();
            final long currentTimeMillis = System.currentTimeMillis();
            final String appSecret = AdState.appSecret;

            AdConfig adConfig = adLoader.adData2;
            final long serial = adConfig.serial;
            final int retryCount = adConfig.retryCount;
            // Price divided by 1000, to 9 decimals with HALF_UP rounding. For example, 1500 gives
            // 1.5 and 1 gives 0.001.
            final double scaledPrice = new BigDecimal(adConfig.price)
                    .divide(new BigDecimal(1000), 9, RoundingMode.HALF_UP)
                    .doubleValue();

            JsonObject eventJson = new JsonObject();
            eventJson.addProperty("wjps", "banner_show_refresh");
            eventJson.addProperty("timestamp", currentTimeMillis);
            eventJson.addProperty("o5st", appSecret);
            eventJson.addProperty("ghnc", serial);
            eventJson.addProperty("uzgl", adConfig.networkType);
            eventJson.addProperty("fh1t", adConfig.originId);
            eventJson.addProperty("qvwz", adConfig.originId);
            eventJson.addProperty("ya2b", adConfig.tag);
            eventJson.addProperty("ahza", retryCount);
            eventJson.addProperty("mr8j", sessionID);
            eventJson.addProperty("odhm", scaledPrice);
            eventJson.addProperty("hd87", adConfig.label);
            AdListener2 tracker = AdState.tracker;
            if (tracker != null) {
                tracker.report(eventJson);
            }

            MainDispatcher defaultDispatcher = DispatcherHolder.dispatcher;
            CoroutineLauncher.launch(AppScope.instance, MainContextLoader.dispatcher, new ShowRefreshTask(adLoader, null), 2);
        }
        this.showCount = currentShowCount + 1;
    }

    @Override
    public void reportClose() {
        delegate.reportClose();
    }

    @Override
    public void onClick() {
        this.delegate.reportClick();
    }

    @Override
    public void onAdEvent(@NotNull BidInfo bidInfo) {
        AdLoader2 adLoader = this.delegate;
        adLoader.onResponse(bidInfo);
    }

    @Override
    public void onClose() {
        this.delegate.finishLoad();
    }

    @Override
    public void onShowError(int code, @NotNull String message) {
        // Only an error before any refresh or earlier error fails the load. Later errors are only
        // counted, and they also make the next reportRefresh take its reporting branch.
        if (refreshCount == 0 && loadCount == 0) {
            delegate.failLoad(code, message);
        }
        loadCount++;
    }

    @Override
    public void onBidResult(double bid) {
        delegate.updatePrice(bid);
    }

    @Override
    public void onImpression() {
        delegate.reportInit();
    }

    @Override
    public void onPriceUpdate(double bid) {
        delegate.updateBid(bid);
    }

    @Override
    public void onToponCustomUnReady() {
        delegate.notifyUnready();
    }

    @Override
    public void onRevenue(double price) {
        delegate.raiseBid(price);
    }

    @Override
    public void onLoadError(int count, @NotNull String message) {
        delegate.reportLoadError(count, message);
    }
}
