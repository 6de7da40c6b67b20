/*
 * Turns an ad network's callbacks into calls on the AdLoader2 it wraps, counting fills, errors and
 * shows so that the first of each kind takes the loader's normal path. Later fills and shows are
 * instead built into JSON events and handed to AdState.tracker when one is set. A later show also
 * stops the loader's heartbeat and launches ShowRefreshTask on the main dispatcher. The three
 * counters are the only state shared between onLoaded, onImpression and onError, so the order in
 * which the network fires those callbacks decides which branch each one takes.
 */
package app.ads2;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.jetbrains.annotations.NotNull;

import app.ads.listener.AdListener2;
import admodel.AdConfig;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class AdEventReporter implements AdEventListener {
    public final AdLoader2 delegate;
    /**
     * Number of onLoaded calls so far; together with loadCount it decides whether a fill is the
     * first one.
     */
    public int refreshCount;
    /**
     * Counts onError calls, not loads; any nonzero value sends later fills down the reporting
     * branch.
     */
    public int loadCount;
    /**
     * Number of onImpression calls so far; only the call that sees zero goes through
     * onShowFinished.
     */
    public int showCount;

    public AdEventReporter(AdLoader2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onNetwork(int retryCount) {
        AdLoader2 adLoader = this.delegate;
        // The stored value is what later fill and show events send as their retry count, so this
        // must run before those events to be reflected in them.
        adLoader.adData2.priority = retryCount;
    }

    @Override
    public void onLoaded() {
        int currentRefreshCount = this.refreshCount;
        // The first refresh before any onError call counts as the initial fill. Every later
        // one is reported as a banner_fill_refresh event.
        if (currentRefreshCount == 0 && this.loadCount == 0) {
            this.delegate.markSuccess();
        } else {
            AbstractOmAdSession adLoader = this.delegate;
            AdConfig adConfig = adLoader.adData2;
            final long currentTimeMillis = System.currentTimeMillis();
            final String appSecret = AdState.appSecret;

            final long serial = adConfig.loadId;
            // Reads the value last stored by onNetwork, or whatever the config held before.
            final int retryCount = adConfig.priority;

            JsonObject eventJson = new JsonObject();
            eventJson.addProperty("wjps", "banner_fill_refresh");
            eventJson.addProperty("timestamp", currentTimeMillis);
            eventJson.addProperty("o5st", appSecret);
            eventJson.addProperty("ghnc", serial);
            eventJson.addProperty("uzgl", adConfig.network);
            eventJson.addProperty("fh1t", adConfig.format);
            eventJson.addProperty("qvwz", adConfig.format);
            eventJson.addProperty("ahza", retryCount);
            eventJson.addProperty("hd87", adConfig.placement);
            AdListener2 tracker = AdState.tracker;
            if (tracker != null) {
                tracker.track(eventJson);
            }
        }
        // Incremented after the branch so the first call still sees zero; for example, a first
        // fill marks success, then the second and third fills each send an event.
        this.refreshCount = currentRefreshCount + 1;
    }

    @Override
    public void onImpression() {
        int currentShowCount = this.showCount;
        // Only the first show goes through the loader's onShowFinished. Source type 11 also
        // reports its price there.
        if (currentShowCount == 0) {
            this.delegate.onShowFinished();
            AdLoader2 adLoader = this.delegate;
            AdConfig adConfig = adLoader.adData2;
            int networkType = adConfig.sourceType;
            if (networkType == 11) {
                final double price = adConfig.price;
                adLoader.reportPrice(price);
            }
        } else {
            AdLoader2 adLoader = this.delegate;
            // The heartbeat is stopped before the event is built, on every show after the first.
            adLoader.stopHeartbeat();
            final String sessionID = adLoader.sessionId.toString();
            final long currentTimeMillis = System.currentTimeMillis();
            final String appSecret = AdState.appSecret;

            AdConfig adConfig = adLoader.adData2;
            final long serial = adConfig.loadId;
            final int retryCount = adConfig.priority;
            // Scales the price down by 1000, keeping 9 decimal places and rounding half up; a
            // price of 2.5 becomes 0.0025.
            final double scaledPrice = new BigDecimal(adConfig.price)
                    .divide(new BigDecimal(1000), 9, RoundingMode.HALF_UP)
                    .doubleValue();

            JsonObject eventJson = new JsonObject();
            eventJson.addProperty("wjps", "banner_show_refresh");
            eventJson.addProperty("timestamp", currentTimeMillis);
            eventJson.addProperty("o5st", appSecret);
            eventJson.addProperty("ghnc", serial);
            eventJson.addProperty("uzgl", adConfig.network);
            eventJson.addProperty("fh1t", adConfig.format);
            eventJson.addProperty("qvwz", adConfig.format);
            eventJson.addProperty("ya2b", adConfig.sourceTag);
            eventJson.addProperty("ahza", retryCount);
            eventJson.addProperty("mr8j", sessionID);
            eventJson.addProperty("odhm", scaledPrice);
            eventJson.addProperty("hd87", adConfig.placement);
            AdListener2 tracker = AdState.tracker;
            if (tracker != null) {
                tracker.track(eventJson);
            }

            MainCoroutineDispatcher defaultDispatcher = Dispatchers.getMain();
            // Launched in GlobalScope on the main dispatcher, so the task is not cancelled
            // together with any narrower scope.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowRefreshTask(adLoader, null));
        }
        // Counted after the branch so the first impression still sees zero.
        this.showCount = currentShowCount + 1;
    }

    @Override
    public void onClose() {
        delegate.reportClose();
    }

    @Override
    public void onClick() {
        this.delegate.reportClick();
    }

    @Override
    public void onRevenuePaid(@NotNull BidInfo bidInfo) {
        AdLoader2 adLoader = this.delegate;
        // The bid info is passed to the loader unchanged.
        adLoader.onResponse(bidInfo);
    }

    @Override
    public void onExpire() {
        this.delegate.finishLoad();
    }

    @Override
    public void onError(int code, @NotNull String message) {
        // Only an error before any refresh or earlier error fails the load. Later errors are only
        // counted, and they also make the next onLoaded take its reporting branch.
        if (refreshCount == 0 && loadCount == 0) {
            delegate.failLoad(code, message);
        }
        // Incremented on every error, including the first one that failed the load.
        loadCount++;
    }

    @Override
    public void onEcpm(double bid) {
        delegate.updatePrice(bid);
    }

    @Override
    public void onOpen() {
        delegate.reportInit();
    }

    @Override
    public void onFloor(double bid) {
        delegate.updateBid(bid);
    }

    @Override
    public void onToponCustomUnReady() {
        delegate.notifyUnready();
    }

    @Override
    public void onPrice(double price) {
        delegate.raiseBid(price);
    }

    @Override
    public void onShowError(int count, @NotNull String message) {
        delegate.onShowFailed(count, message);
    }
}
