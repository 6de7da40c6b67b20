/*
 * Rewarded ad adapter that parses a price from the load parameters and then starts
 * RewardedLoadCoroutine on the main dispatcher, which fills ad and adSourceId and fires the
 * revenue and loaded callbacks. Whether an ad is available depends only on ad being non-null, and
 * release clears it.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.HashMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.context.AppContextHolder;

import org.jetbrains.annotations.NotNull;

public final class RewardedAdController extends AdAdapter {
    public RewardedAd ad;
    public String adSourceId = "";
    /**
     * -1 means no price; the load callbacks treat any value at or below 1e-9 as no price.
     */
    public double bidPrice = -1.0d;
    public String priceText = "";

    public RewardedAdController(@NotNull AdListenerRouter adListenerRouter) {
        super(adListenerRouter);
    }

    @Override
    public final void invalidate() {
    }

    @Override
    public final boolean isUnavailable() {
        return this.ad == null;
    }

    @Override
    public final void load(@NotNull String str, @NotNull HashMap hashMap) {
        try {
            String valueOf = String.valueOf(hashMap.get("Y7yzIVoG"));
            this.priceText = valueOf;
            // Empty text leaves bidPrice as it was; otherwise the value is divided by 100, so the
            // text 250 gives 2.5.
            if (!(true ^ valueOf.length() < 1)) {
                valueOf = null;
            }
            if (valueOf != null) {
                this.bidPrice = Double.parseDouble(valueOf) / 100;
            }
        } catch (Throwable th) {
            // A parse failure only prints the stack trace, and loading still goes ahead.
            th.printStackTrace();
        }
        Context context = AppContextHolder.getContext();
        if (context != null) {
            // Launched in GlobalScope on the main dispatcher, so the load is tied to no lifecycle
            // and its callbacks are set up on the main thread.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new RewardedLoadCoroutine(str, this, context, null));
        } else {
            // Without a context no load starts, and error -10008 with ERROR_LOAD_NULL is reported
            // instead.
            onAdError(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final void release() {
        // Dropping the reference makes isUnavailable return true again.
        this.ad = null;
    }
}
