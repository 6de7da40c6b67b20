package app.ads2;

import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

import app.ads.model.AdConfig;
import app.coroutine.LazyRef;
import app.ads.holder.AdHolderRegistry;

/**
 * The target must be an AdSourceLoader for the event methods and an AdConfigItem for sendPayload.
 * Any other type throws ClassCastException.
 */
public final class AdListenerWrapper implements AdEventListener {
    public final Object target;

    public AdListenerWrapper(Object obj) {
        this.target = obj;
    }

    /**
     * Callbacks are not forwarded by name: a click reports a show, a close reports a click, and
     * ready reports a close.
     */
    @Override
    public final void onAdClicked() {
        Object obj = this.target;
        ((AdSourceLoader) obj).reportShow();
        // For format 11, a click also reports the price for the network.
        if (((AdSourceLoader) obj).adData2.format == 11) {
            ((AdSourceLoader) obj).reportPrice(((AdSourceLoader) obj).adData2.network);
        }
    }

    @Override
    public final void onAdClosed() {
        ((AdSourceLoader) this.target).reportClick();
    }

    @Override
    public final void onAdError(int i, String str) {
        ((AdSourceLoader) this.target).failLoad(i, str);
    }

    @Override
    public final void onAdReady() {
        ((AdSourceLoader) this.target).reportClose();
    }

    @Override
    public final void onBidRaised(double d) {
        ((AdSourceLoader) this.target).raiseBid(d);
    }

    @Override
    public final void onBidResponse(@NotNull BidInfo bidInfo) {
        ((AdSourceLoader) this.target).onResponse(bidInfo);
    }

    @Override
    public final void onBidUpdated(double d) {
        ((AdSourceLoader) this.target).updateBid(d);
    }

    @Override
    public final void onInit() {
        ((AdSourceLoader) this.target).reportInit();
    }

    @Override
    public final void onLoadFinished() {
        ((AdSourceLoader) this.target).finishLoad();
    }

    @Override
    public final void onPriceUpdated(double d) {
        ((AdSourceLoader) this.target).updatePrice(d);
    }

    @Override
    public final void onShowError(int i, String str) {
        ((AdSourceLoader) this.target).onShowFailed(i, str);
    }

    @Override
    public final void onSuccess() {
        ((AdSourceLoader) this.target).markSuccess();
    }

    @Override
    public final void onToponCustomUnReady() {
        ((AdSourceLoader) this.target).notifyUnready();
    }

    @Override
    public final void setPlacement(int i) {
        ((AdSourceLoader) this.target).adData2.placement = i;
    }

    /**
     * Logs a bid token from the provider for the config's format. An empty item format returns at
     * once, and a null config only logs the format.
     */
    public final void sendPayload(AdConfig adConfig, AdConfig adConfig2, LossReason lossReason) {
        AdConfigItem adConfigItem = (AdConfigItem) this.target;
        if (TextUtils.isEmpty(adConfigItem.getFormat())) {
            return;
        }
        if (adConfig == null) {
            LazyRef lazy = Logger.lazyLogger;
            Logger.log(adConfigItem.getFormat());
            return;
        }
        int i = adConfig.format;
        AdProvider adProvider = null;
        // Providers are created lazily and cached in AdHolderRegistry, one each for formats 4, 11
        // and 26. Other formats get none and only log the format.
        if (i != 4) {
            if (i != 11) {
                if (i == 26) {
                    if (AdHolderRegistry.topOnProvider == null) {
                        AdHolderRegistry.topOnProvider = new TopOnInitializer();
                    }
                    adProvider = AdHolderRegistry.topOnProvider;
                }
            } else {
                if (AdHolderRegistry.facebookProvider == null) {
                    AdHolderRegistry.facebookProvider = new FacebookBidder();
                }
                adProvider = AdHolderRegistry.facebookProvider;
            }
        } else {
            if (AdHolderRegistry.emptyProvider == null) {
                AdHolderRegistry.emptyProvider = new EmptyAdapter();
            }
            adProvider = AdHolderRegistry.emptyProvider;
        }
        if (adProvider == null) {
            LazyRef lazy2 = Logger.lazyLogger;
            Logger.log(adConfigItem.getFormat());
            return;
        }
        // Without a second config, the price is the first config's price plus 0.2. For example,
        // 1.5 becomes 1.7.
        double d = adConfig2 != null ? adConfig2.price : adConfig.price + 0.2d;
        String buildPayload = adProvider.getBidToken(adConfigItem.getFormat(), d, lossReason);
        // An empty token is not logged. EmptyAdapter and TopOnInitializer always return one, so
        // formats 4 and 26 log nothing here.
        if (buildPayload.length() > 0) {
            Logger.log(buildPayload);
        }
    }
}
