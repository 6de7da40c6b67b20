package app.ads2;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

import admodel.AdConfig;
import kotlin.Lazy;
import app.registry.AdHolderRegistry;

/**
 * The target must be an AdSourceLoader for the event methods and an AdConfigItem for sendPayload.
 * Any other type throws ClassCastException.
 */
public final class AdListenerWrapper implements AdEventListener {
    public final Object target;

    public AdListenerWrapper(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onImpression() {
        Object obj = this.target;
        ((AdSourceLoader) obj).onShowFinished();
        // For source type 11, the show also reports the known price.
        if (((AdSourceLoader) obj).adData2.sourceType == 11) {
            ((AdSourceLoader) obj).reportPrice(((AdSourceLoader) obj).adData2.price);
        }
    }

    @Override
    public final void onClick() {
        ((AdSourceLoader) this.target).reportClick();
    }

    @Override
    public final void onError(int i, String str) {
        ((AdSourceLoader) this.target).failLoad(i, str);
    }

    @Override
    public final void onClose() {
        ((AdSourceLoader) this.target).reportClose();
    }

    @Override
    public final void onPrice(double d) {
        ((AdSourceLoader) this.target).raiseBid(d);
    }

    @Override
    public final void onRevenuePaid(@NotNull BidInfo bidInfo) {
        ((AdSourceLoader) this.target).onResponse(bidInfo);
    }

    @Override
    public final void onFloor(double d) {
        ((AdSourceLoader) this.target).updateBid(d);
    }

    @Override
    public final void onOpen() {
        ((AdSourceLoader) this.target).reportInit();
    }

    @Override
    public final void onExpire() {
        ((AdSourceLoader) this.target).finishLoad();
    }

    @Override
    public final void onEcpm(double d) {
        ((AdSourceLoader) this.target).updatePrice(d);
    }

    @Override
    public final void onShowError(int i, String str) {
        ((AdSourceLoader) this.target).onShowFailed(i, str);
    }

    @Override
    public final void onLoaded() {
        ((AdSourceLoader) this.target).markSuccess();
    }

    @Override
    public final void onToponCustomUnReady() {
        ((AdSourceLoader) this.target).notifyUnready();
    }

    @Override
    public final void onNetwork(int i) {
        ((AdSourceLoader) this.target).adData2.priority = i;
    }

    /**
     * Sends the loss notice of a bid: the item's loss URL, filled in by the network's helper. An
     * empty URL returns at once, and a null config sends the URL as it is.
     */
    public final void sendPayload(AdConfig adConfig, AdConfig adConfig2, LossReason lossReason) {
        AdConfigItem adConfigItem = (AdConfigItem) this.target;
        if (TextUtils.isEmpty(adConfigItem.getFormat())) {
            return;
        }
        if (adConfig == null) {
            Lazy lazy = Logger.lazyLogger;
            Logger.log(adConfigItem.getFormat());
            return;
        }
        int i = adConfig.network;
        AdProvider adProvider = null;
        // Providers are created lazily and cached in AdHolderRegistry, one each for networks 4, 11
        // and 26. Other networks get none and only log the format.
        if (i != 4) {
            if (i != 11) {
                if (i == 26) {
                    if (AdHolderRegistry.topOnInitializer == null) {
                        AdHolderRegistry.topOnInitializer = new TopOnInitializer();
                    }
                    adProvider = AdHolderRegistry.topOnInitializer;
                }
            } else {
                if (AdHolderRegistry.facebookBidder == null) {
                    AdHolderRegistry.facebookBidder = new FacebookBidder();
                }
                adProvider = AdHolderRegistry.facebookBidder;
            }
        } else {
            if (AdHolderRegistry.emptyAdapter == null) {
                AdHolderRegistry.emptyAdapter = new EmptyAdapter();
            }
            adProvider = AdHolderRegistry.emptyAdapter;
        }
        if (adProvider == null) {
            Lazy lazy2 = Logger.lazyLogger;
            Logger.log(adConfigItem.getFormat());
            return;
        }
        // Without a second config, the price is the first config's price plus 0.2. For example,
        // 1.5 becomes 1.7.
        double d = adConfig2 != null ? adConfig2.price : adConfig.price + 0.2d;
        String buildPayload = adProvider.buildPayload(adConfigItem.getFormat(), d, lossReason);
        // An empty token is not logged. EmptyAdapter and TopOnInitializer always return one, so
        // networks 4 and 26 log nothing here.
        if (buildPayload.length() > 0) {
            Logger.log(buildPayload);
        }
    }
}
