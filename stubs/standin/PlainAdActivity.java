// The activity the ad-network stand-ins show a full-screen ad in, as the real SDKs show theirs in
// an activity of their own: the plain "Ad" view fills it, a tap is a click, "Close" dismisses it.
package standin;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class PlainAdActivity extends Activity {
    static final String EXTRA_AD = "standin.ad";

    private PlainAd.Listener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = PlainAd.takeFullScreen(getIntent().getStringExtra(EXTRA_AD));
        if (listener == null) {
            finish();
            return;
        }
        FrameLayout ad = PlainAd.view(this, PlainAd.FULL_SCREEN_COLOR);
        ad.setOnClickListener(v -> listener.onClick());
        TextView close = new TextView(this);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(v -> {
            PlainAd.Listener closed = listener;
            listener = null;
            closed.onClose();
            finish();
        });
        ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(ad);
        listener.onShown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left without "Close" (e.g. back): still a dismissal.
        if (listener != null && isFinishing()) listener.onClose();
    }
}
