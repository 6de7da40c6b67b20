package app.ads2;

import org.jetbrains.annotations.NotNull;

import kd.e1_2;
import kd.e_2;
import kd.t0_2;

/**
 * Only launches an initializer on the IO dispatcher. Token, price and CPM queries always return
 * empty strings, and the SDK version is null.
 */
public final class EmptyAdapter extends AdHelper {
    @Override
    public final void initialize(InitCallback initCallback) {
        e_2.c(e1_2.n, t0_2.b, new MobileAdsInitializer(initCallback, null), 2);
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
