/*
 * Contract for an ad holder: three state queries, plus hooks for close, load completion, load
 * failure with a log callback, and a ToponNotify.
 */
package app.ads2;

import com.openmediation.sdk.api.toponCustom.ToponNotify;

import app.listener.LogCallback;

import org.jetbrains.annotations.NotNull;

public interface ToponAdListener {
    boolean isLoading();

    boolean isReady();

    boolean isShowing();

    void onClosed();

    void onLoadComplete(boolean flag);

    void onLoadFailed(boolean flag, LogCallback logCallback);

    void onNotify(@NotNull ToponNotify toponNotify);
}
