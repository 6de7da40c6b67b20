/*
 * Ad helper that initializes ATSDK from the locally stored SdkConfig and reports the outcome to an
 * InitCallback. Its SDK version query returns null, and its payload and key builders return empty
 * strings.
 */
package app.ads2;

import android.content.Context;

import com.anythink.core.api.ATSDK;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import app.context.AppContextHolder;

public final class TopOnInitializer extends AdHelper {
    public final Set pendingCallbacks;

    public TopOnInitializer() {
        this.pendingCallbacks = Collections.synchronizedSet(new HashSet());
    }

    @Override
    public final String getSdkVersion() {
        return null;
    }

    @Override
    public final void initialize(InitCallback initCallback) {
        try {
            Context context = AppContextHolder.get();
            String appKey = null;
            Object result = null;
            if (context != null) {
                SdkConfig sdkConfig = AdState.localConfig;
                boolean z = true;
                // Without a local config, the callback gets the empty-info failure and ATSDK is
                // not touched.
                if (sdkConfig != null) {
                    String str = sdkConfig.strategyKey;
                    if (str == null || str.length() <= 0) {
                        z = false;
                    }
                    // A local strategy asset path is set first, and only for a non-empty strategy
                    // key.
                    if (z) {
                        SdkConfig localConfig3 = AdState.localConfig;
                        ATSDK.setLocalStrategyAssetPath(context, localConfig3 != null ? localConfig3.strategyKey : null);
                    }
                    SdkConfig localConfig4 = AdState.localConfig;
                    String str2 = localConfig4 != null ? localConfig4.appId : null;
                    if (localConfig4 != null) {
                        appKey = localConfig4.appKey;
                        result = appKey;
                    }
                    ATSDK.init(context, str2, appKey);
                    // onReady is called on the same thread right after ATSDK.init returns, not
                    // from an SDK completion callback.
                    initCallback.onReady();
                } else {
                    initCallback.onFail("init error by empty info");
                }
                // result ends non-null whenever a context exists, so the context-null failure
                // below fires only for a null context.
                result = Unit.INSTANCE;
            }
            if (result == null) {
                initCallback.onFail("init error by context is null");
                return;
            }
        } catch (Throwable th) {
            // Any throwable, including one from ATSDK, ends in onFail with its message, which may
            // be null.
            initCallback.onFail(th.getMessage());
        }
    }

    @NotNull
    @Override
    public final String buildPayload(String str, double fallbackPrice, LossReason lossReason) {
        return "";
    }

    @NotNull
    @Override
    public final String formatPriceKey(String str, double fallbackPrice) {
        return "";
    }

    @NotNull
    @Override
    public final String formatBidKey(String str, double fallbackPrice) {
        return "";
    }
}
