/*
 * Computes one boolean from app-id and advertising-id availability. It returns true only when no
 * app id is set, t_2.s() is false, and AdIdCache.resolve produced a non-null value. The resolve
 * result is memoized in AdIdCache.cachedResult, so later calls skip the lookup. isAutoLogDisabled
 * does not read the purchaseEvents set or INSTANCE.
 */
package app.purchase;

import android.content.Context;

import com.facebook.internal.t_2;

import belvera.BelveRa;

import collections.SetUtils;

import java.util.Set;

import sdk.AppIdProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Decides whether purchase-type events get a true result. Every failure path, including a crash
 * BelveRa already tracks, yields false.
 */
public final class PurchaseEventGate {

    /**
     * Three event names; SetUtils builds the set from the array.
     */
    @NotNull
    public static final Set<String> purchaseEvents = SetUtils.setOf(new String[]{
            "fb_mobile_purchase",
            "StartTrial",
            "Subscribe",
    });

    @NotNull
    public static final PurchaseEventGate INSTANCE = new PurchaseEventGate();

    public static final boolean isAutoLogDisabled () {
        // Once BelveRa tracks this class, the check is skipped and false is returned.
        if (BelveRa.isTracked(PurchaseEventGate.class)) {
            return false;
        }
        try {
            Context context = AppIdProvider.getContext();

            // The advertising-id path runs only when both the app id and t_2.s() are absent;
            // otherwise the method returns false.
            boolean noUserId = !AppIdProvider.hasAppId(context) && !t_2.s();

            if (noUserId) {
                boolean advIdOrNoToken;
                // A tracked AdIdCache skips resolution and also yields false.
                if (!BelveRa.isTracked(AdIdCache.class)) {
                    try {
                        // Resolve once and cache the result
                        if (AdIdCache.cachedResult == null) {
                            Context appContext = AppIdProvider.getContext();
                            AdIdCache.cachedResult = AdIdCache.INSTANCE.resolve(appContext) != null;
                        }
                        Boolean cached = AdIdCache.cachedResult;
                        if (cached != null) {
                            advIdOrNoToken = cached;
                        } else {
                            advIdOrNoToken = false;
                        }
                    } catch (Throwable th) {
                        BelveRa.reportCrash(AdIdCache.class, th);
                        advIdOrNoToken = false;
                    }
                } else {
                    advIdOrNoToken = false;
                }

                return advIdOrNoToken;
            }

            return false;
        } catch (Throwable th) {
            BelveRa.reportCrash(PurchaseEventGate.class, th);
            return false;
        }
    }
}
