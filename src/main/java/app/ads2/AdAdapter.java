package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;

import app.layout.NativeAdLayout2;

import org.jetbrains.annotations.NotNull;

/**
 * Common contract for one network's ad: load, three show styles, and teardown. Each adapter
 * implements load or loadWithFlag, and the show styles its format has; the others show nothing.
 */
public abstract class AdAdapter extends AdCallbackRelay {

    public AdAdapter(AdEventListener adEventListener) {
        super(adEventListener);
    }

    /** Loads the ad of unit [str]; adapters that take a refresh flag load through loadWithFlag. */
    public void load(@NotNull String str, @NotNull HashMap<String, Object> params) {
        loadWithFlag(str, params, false);
    }

    public boolean show(@NotNull Activity activity, @NotNull ViewGroup container) {
        return false;
    }

    public boolean showInContainer(@NotNull ViewGroup container, @NotNull NativeAdLayout2 layout) {
        return false;
    }

    public boolean showFullScreen(@NotNull Activity activity) {
        return false;
    }

    public abstract void release();

    public abstract boolean isUnavailable();

    public abstract void invalidate();

    public void loadWithFlag(@NotNull String sourceId, @NotNull HashMap<String, Object> params, boolean sign) {
        load(sourceId, params);
    }
}
