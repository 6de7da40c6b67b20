/*
 * Ad helper whose initialize starts a MobileAdsInitializer coroutine on the IO dispatcher with the
 * given callback and returns at once. It reports no SDK version, and its payload and key builders
 * return empty strings for any input.
 */
package app.ads2;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class EmptyAdapter extends AdHelper {
    @Override
    public final void initialize(InitCallback initCallback) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new MobileAdsInitializer(initCallback, null));
    }

    @Override
    public final String getSdkVersion() {
        return null;
    }

    @NotNull
    @Override
    public final String buildPayload(String str, double d, LossReason lossReason) {
        return "";
    }

    @NotNull
    @Override
    public final String formatPriceKey(String str, double d) {
        return "";
    }

    @NotNull
    @Override
    public final String formatBidKey(String str, double d) {
        return "";
    }
}
