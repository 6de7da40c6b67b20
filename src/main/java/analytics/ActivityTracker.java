package analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import app.time.Clock;
import common.KeyValueStore;

/**
 * Lifecycle hook of the analytics SDK. A created activity is event 1 (which may enable the SDK), a
 * resumed one event 2. The first started activity starts or continues a session; the last stopped
 * one records when the app went to the background.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static final ActivityTracker instance = new ActivityTracker();

    public int startedCount;

    private ActivityTracker() {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AnalyticsManager.instance.trackActivity(activity, 1);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (startedCount++ == 0 && !AnalyticsManager.disabled) {
            TaskExecutor.submit(new SessionStartTask(System.currentTimeMillis(), SystemClock.elapsedRealtime(), Clock.now()));
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        AnalyticsManager.instance.trackActivity(activity, 2);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            KeyValueStore.putLong(System.currentTimeMillis(), "i8WuAe43");
            SessionEventBuilder.lastBackgroundTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
