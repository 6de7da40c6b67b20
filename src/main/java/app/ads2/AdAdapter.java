package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;

import app.layout.NativeAdLayout2;

import org.jetbrains.annotations.NotNull;

/**
 * Common contract for one network's ad: load, three show styles, and teardown.
 */
public abstract class AdAdapter extends AdCallbackRelay {

    public AdAdapter(AdEventListener adEventListener) {
        super(adEventListener);
    }

    public abstract void load(@NotNull String str, @NotNull HashMap params);

    public abstract boolean show(@NotNull Activity activity, @NotNull ViewGroup container);

    public abstract boolean showInContainer(@NotNull ViewGroup container, @NotNull NativeAdLayout2 layout);

    public abstract boolean showFullScreen(@NotNull Activity activity);

    public abstract void release();

    public abstract boolean isUnavailable();

    public abstract void invalidate();

    public abstract void loadWithFlag(@NotNull String sourceId, @NotNull HashMap params, boolean sign);
}
