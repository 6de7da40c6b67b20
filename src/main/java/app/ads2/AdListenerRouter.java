/*
 * Routes each ad event callback to one of three session classes, chosen by the integer type fixed
 * at construction. Every switch picks the same cast: AppOpenLoader, PluginAd or AdWaterfallLoader.
 * Each callback then forwards its arguments to one method of that class. If the delegate is not of
 * the class the type names, nothing fails at construction; the first callback throws
 * ClassCastException. onClose and onImpression do more than one forward call, and onNetwork writes
 * a field instead of calling a method.
 */
package app.ads2;

import admodel.AdConfig;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class AdListenerRouter implements AdEventListener {
    /**
     * Case 0 selects AppOpenLoader and case 1 selects PluginAd; every other value, including
     * negatives, selects AdWaterfallLoader. One router therefore serves one session kind for its
     * whole life.
     */
    public final int type;
    public final AbstractOmAdSession delegate;

    /**
     * The arguments come delegate first, then type, which is the reverse of the field order.
     * Nothing checks that the two agree.
     */
    public AdListenerRouter(AbstractOmAdSession delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final void onError(int code, String errorMsg) {
        // Load failures from the SDK arrive here. LoadTimeoutTask calls failLoad directly with
        // -10004, so the session sees SDK errors and timeouts through the same method.
        switch (this.type) {
            case 0:
                ((AppOpenLoader) this.delegate).failLoad(code, errorMsg);
                break;
            case 1:
                ((PluginAd) this.delegate).failLoad(code, errorMsg);
                break;
            default:
                ((AdWaterfallLoader) this.delegate).failLoad(code, errorMsg);
                break;
        }
    }

    @Override
    public final void onClick() {
        switch (this.type) {
            case 0:
                ((AppOpenLoader) this.delegate).reportClick();
                break;
            case 1:
                ((PluginAd) this.delegate).reportClick();
                break;
            default:
                ((AdWaterfallLoader) this.delegate).reportClick();
                break;
        }
    }

    /**
     * reportClose is called directly on the calling thread. destroy is not called here; it runs
     * only when the coroutine handed to launch executes, so reportClose always comes first.
     */
    @Override
    public final void onClose() {
        CoroutineScope scope = GlobalScope.INSTANCE;
        switch (this.type) {
            case 0:
                AppOpenLoader loader = (AppOpenLoader) this.delegate;
                loader.reportClose();
                // Dispatchers.getMain schedules destroy on the main thread. GlobalScope ties the
                // job to no lifecycle, so nothing cancels it with a screen or component.
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DestroyCoroutine(loader, null));
                break;
            case 1:
                PluginAd ad = (PluginAd) this.delegate;
                ad.reportClose();
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DestroyAdCoroutine2(ad, null));
                break;
            default:
                AdWaterfallLoader waterfall = (AdWaterfallLoader) this.delegate;
                waterfall.reportClose();
                BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DestroyAdCoroutine(waterfall, null));
                break;
        }
    }

    @Override
    public final void onLoaded() {
        // A successful load is recorded through markSuccess. No price or network is passed here;
        // those arrive through the separate price and network callbacks.
        switch (this.type) {
            case 0:
                ((AppOpenLoader) this.delegate).markSuccess();
                break;
            case 1:
                ((PluginAd) this.delegate).markSuccess();
                break;
            default:
                ((AdWaterfallLoader) this.delegate).markSuccess();
                break;
        }
    }

    @Override
    public final void onExpire() {
        // Expiry goes to finishLoad, not failLoad, so no error code or message reaches the session
        // from this path.
        switch (this.type) {
            case 0:
                ((AppOpenLoader) this.delegate).finishLoad();
                break;
            case 1:
                ((PluginAd) this.delegate).finishLoad();
                break;
            default:
                ((AdWaterfallLoader) this.delegate).finishLoad();
                break;
        }
    }

    @Override
    public final void onShowError(int errorCode, String errorMsg) {
        // InterstitialAdListener2 calls this for video errors. The code it passes was parsed from
        // the SDK's string code, or is 100 when that code is missing or not numeric.
        switch (this.type) {
            case 0:
                ((AppOpenLoader) this.delegate).onShowFailed(errorCode, errorMsg);
                break;
            case 1:
                ((PluginAd) this.delegate).onShowFailed(errorCode, errorMsg);
                break;
            default:
                ((AdWaterfallLoader) this.delegate).onShowFailed(errorCode, errorMsg);
                break;
        }
    }

    /**
     * Maps to raiseBid. onEcpm maps to updatePrice and onFloor maps to updateBid, so each price
     * callback keeps its own target method.
     */
    @Override
    public final void onPrice(double value) {
        switch (this.type) {
            case 0:
                ((AppOpenLoader) this.delegate).raiseBid(value);
                break;
            case 1:
                ((PluginAd) this.delegate).raiseBid(value);
                break;
            default:
                ((AdWaterfallLoader) this.delegate).raiseBid(value);
                break;
        }
    }

    @Override
    public final void onOpen() {
        // An open event is reported as reportInit on the session.
        switch (this.type) {
            case 0:
                ((AppOpenLoader) this.delegate).reportInit();
                break;
            case 1:
                ((PluginAd) this.delegate).reportInit();
                break;
            default:
                ((AdWaterfallLoader) this.delegate).reportInit();
                break;
        }
    }

    @Override
    public final void onEcpm(double ecpm) {
        // eCPM values go to updatePrice, kept apart from raiseBid and updateBid.
        switch (this.type) {
            case 0:
                ((AppOpenLoader) this.delegate).updatePrice(ecpm);
                break;
            case 1:
                ((PluginAd) this.delegate).updatePrice(ecpm);
                break;
            default:
                ((AdWaterfallLoader) this.delegate).updatePrice(ecpm);
                break;
        }
    }

    @Override
    public final void onToponCustomUnReady() {
        // The unready signal is forwarded with no arguments.
        switch (this.type) {
            case 0:
                ((AppOpenLoader) this.delegate).notifyUnready();
                break;
            case 1:
                ((PluginAd) this.delegate).notifyUnready();
                break;
            default:
                ((AdWaterfallLoader) this.delegate).notifyUnready();
                break;
        }
    }

    @Override
    public final void onImpression() {
        switch (this.type) {
            case 0:
                AppOpenLoader loader = (AppOpenLoader) this.delegate;
                loader.onShowFinished();
                // adData2 is read without a null check, so the session must have its AdConfig set
                // before any impression arrives.
                AdConfig adData = loader.adData2;

                // Only a sourceType of 11 reports a price, taken from adData2.price at impression
                // time. Any other sourceType records the show and reports no price.
                if (adData.sourceType == 11) {
                    loader.reportPrice(adData.price);
                }
                break;
            case 1:
                PluginAd ad = (PluginAd) this.delegate;
                ad.onShowFinished();
                AdConfig adData2 = ad.adData2;

                if (adData2.sourceType == 11) {
                    ad.reportPrice(adData2.price);
                }
                break;
            default:
                AdWaterfallLoader waterfall = (AdWaterfallLoader) this.delegate;
                waterfall.onShowFinished();
                AdConfig adData3 = waterfall.adData2;

                if (adData3.sourceType == 11) {
                    waterfall.reportPrice(adData3.price);
                }
                break;
        }
    }

    /**
     * Writes straight into the session's shared adData2. Later ping-back and show_result events
     * read priority from that same AdConfig, so they send this value.
     */
    @Override
    public final void onNetwork(int rank) {
        switch (this.type) {
            case 0:
                ((AppOpenLoader) this.delegate).adData2.priority = rank;
                break;
            case 1:
                ((PluginAd) this.delegate).adData2.priority = rank;
                break;
            default:
                ((AdWaterfallLoader) this.delegate).adData2.priority = rank;
                break;
        }
    }

    @Override
    public final void onRevenuePaid(BidInfo bidResponse) {
        switch (this.type) {
            case 0:
                ((AppOpenLoader) this.delegate).onResponse(bidResponse);
                break;
            case 1:
                ((PluginAd) this.delegate).onResponse(bidResponse);
                break;
            default:
                ((AdWaterfallLoader) this.delegate).onResponse(bidResponse);
                break;
        }
    }

    @Override
    public final void onFloor(double bid) {
        // Floor values go to updateBid. The local variables in cases 0 and default change nothing;
        // every case makes the same single call.
        switch (this.type) {
            case 0:
                AppOpenLoader loader = (AppOpenLoader) this.delegate;
                loader.updateBid(bid);
                break;
            case 1:
                ((PluginAd) this.delegate).updateBid(bid);
                break;
            default:
                AdWaterfallLoader waterfall = (AdWaterfallLoader) this.delegate;
                waterfall.updateBid(bid);
                break;
        }
    }
}
