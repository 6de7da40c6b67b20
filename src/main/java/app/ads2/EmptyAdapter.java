package app.ads2;

import org.jetbrains.annotations.NotNull;

import app.coroutine.CoroutineLauncher;
import app.coroutine.DispatcherHolder;
import app.coroutine.MainScope;

/**
 * Only launches an initializer on the IO dispatcher. Token, price and CPM queries always return
 * empty strings, and the SDK version is null.
 */
public final class EmptyAdapter extends AdHelper {
    @Override
    public final void initialize(InitCallback initCallback) {
        CoroutineLauncher.launch(MainScope.scope, DispatcherHolder.io, new MobileAdsInitializer(initCallback, null), 2);
    }

    @Override
    public final String getSdkVersion() {
        return null;
    }

    @NotNull
    @Override
    public final String getBidToken(String str, double d, LossReason lossReason) {
        return "";
    }

    @NotNull
    @Override
    public final String getPrice(String str, double d) {
        return "";
    }

    @NotNull
    @Override
    public final String getCpm(String str, double d) {
        return "";
    }
}
