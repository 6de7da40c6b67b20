/*
 * Bidder helper for Meta Audience Network. getName returns the bidder token for the app context,
 * and initialize starts the SDK with a ListenerDispatcher that wraps the callback. formatPriceKey
 * and formatBidKey put the revenue into both the price and min-bid macros and 0 into the loss
 * macro. buildPayload does the same but puts a reason code from LossReason into the loss macro.
 */
package app.ads2;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BidderTokenProvider;

import org.jetbrains.annotations.NotNull;

import app.callback.ListenerDispatcher;
import app.context.AppContextHolder;

public final class FacebookBidder extends AdHelper {
    /**
     * Macro tokens replaced in notification URLs. On a win the loss macro is given 0, and
     * on a loss it is given a reason code.
     */
    public final String lossMacro = "${AUCTION_LOSS}";
    public final String priceMacro = "${AUCTION_PRICE}";
    public final String minBidMacro = "${MIN_BID_TO_WIN}";
    public final int defaultReasonCode = 2;
    public final int internalReasonCode = 9;
    public final int lostToHigherReasonCode = 102;

    public FacebookBidder() {
    }

    @Override
    public final String getName() {
        // The token is fetched with whatever context AppContextHolder currently holds.
        return BidderTokenProvider.getBidderToken(AppContextHolder.getContext());
    }

    @Override
    @NotNull
    public final String formatPriceKey(String fillLossUrl, double revenue) {
        // String.valueOf uses Java double formatting, for example 1.5 gives "1.5" and 0.0001 gives
        // "1.0E-4".
        String price = String.valueOf(revenue);
        fillLossUrl = fillLossUrl.replace(priceMacro, price);
        fillLossUrl = fillLossUrl.replace(minBidMacro, price);
        String v = String.valueOf(0);
        return fillLossUrl.replace(lossMacro, v);
    }

    @Override
    @NotNull
    public final String formatBidKey(String fillLossUrl, double revenue) {
        // This produces the same output as formatPriceKey for the same input.
        String price = String.valueOf(revenue);
        fillLossUrl = fillLossUrl.replace(this.priceMacro, price);
        fillLossUrl = fillLossUrl.replace(this.minBidMacro, price);
        String v = String.valueOf(0);
        return fillLossUrl.replace(this.lossMacro, v);
    }

    @Override
    public final void initialize(InitCallback initCallback) {
        Context context = AppContextHolder.getContext();
        // Without a context nothing is initialized and initCallback is never called.
        if (context != null) {
            AudienceNetworkAds.buildInitSettings(context).withInitListener(new ListenerDispatcher(initCallback, 23)).initialize();
        }
    }

    @Override
    @NotNull
    public final String buildPayload(String fillLossUrl, double revenue, LossReason reason) {
        String result;
        if (fillLossUrl == null) {
            // A null URL gives an empty string; a URL without macros comes back unchanged.
            result = "";
        } else {
            // Example: LOST_TO_HIGHER_BIDDER gives 102, INTERNAL gives 9, and any other reason,
            // including null, gives 2.
            int reasonCode = reason == LossReason.LOST_TO_HIGHER_BIDDER ? this.lostToHigherReasonCode
                    : (reason == LossReason.INTERNAL ? this.internalReasonCode : this.defaultReasonCode);

            String price = String.valueOf(revenue);
            String replaced = fillLossUrl.replace(this.priceMacro, price);
            replaced = replaced.replace(this.minBidMacro, price);
            String reasonStr = String.valueOf(reasonCode);
            result = replaced.replace(lossMacro, reasonStr);
        }

        return result;
    }
}
