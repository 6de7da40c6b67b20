// Helper shared by the ad-network stand-ins (AdMob, Meta Audience Network, TopOn/AnyThink): a plain
// coloured view with the word "Ad", main-thread delivery of SDK callbacks, a full-screen overlay for
// interstitial-style ads, and PlainAdActivity for an SDK that shows in its own activity. No network
// traffic.
package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import android.content.Intent;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PlainAd {
    /** Background of banner-style ads. */
    public static final int BANNER_COLOR = Color.rgb(255, 213, 79);
    /** Background of full-screen ads. */
    public static final int FULL_SCREEN_COLOR = Color.rgb(38, 50, 56);
    /** Background of native ads. */
    public static final int NATIVE_COLOR = Color.rgb(178, 223, 219);

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, Listener> fullScreenAds = new ConcurrentHashMap<>();

    private PlainAd() {
    }

    /** Runs an SDK callback on the main thread, after the caller has returned. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    /** A view filled with [color] and the word "Ad" in the middle. */
    public static FrameLayout view(Context context, int color) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(color);
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.luminance(color) > 0.5f ? Color.BLACK : Color.WHITE);
        label.setTextSize(18f);
        label.setGravity(Gravity.CENTER);
        frame.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    /**
     * Puts a full-screen ad over [activity]: a tap on it is a click, the "Close" button removes it.
     * Returns the overlay, already attached, after [onShown] has run.
     */
    public static View showFullScreen(Activity activity, Runnable onShown, Runnable onClick, Runnable onClose) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout overlay = view(activity, FULL_SCREEN_COLOR);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> onClick.run());
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(v -> {
            content.removeView(overlay);
            onClose.run();
        });
        overlay.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        content.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onShown.run();
        return overlay;
    }

    /** What a full-screen ad reports while it is on screen. */
    public interface Listener {
        void onShown();

        void onClick();

        void onClose();
    }

    /** Shows a full-screen ad in PlainAdActivity, started from [context]. */
    public static void startFullScreen(Context context, Listener listener) {
        String id = UUID.randomUUID().toString();
        fullScreenAds.put(id, listener);
        Intent intent = new Intent(context, PlainAdActivity.class).putExtra(PlainAdActivity.EXTRA_AD, id);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The listener of the full-screen ad [id], taken once. */
    static Listener takeFullScreen(String id) {
        return id == null ? null : fullScreenAds.remove(id);
    }
}
