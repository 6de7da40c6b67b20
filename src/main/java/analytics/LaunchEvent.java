/*
 * Report item for a single launch event, due once twelve hours have passed since the last recorded
 * launch or the calendar day has changed. The last-launch time it reads is also written by
 * InteractLaunchEvent and StartupEvents when they include a launch, so their sends push this
 * item's next report back.
 */
package analytics;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.time.Clock;
import common.KeyValueStore;

import java.util.Calendar;

public final class LaunchEvent extends ReportItem {

    public static final int SORT_ORDER = 0;
    public String eventId;
    public boolean deferred = false;

    @Override
    public JsonElement buildEvents(Context context) {
        JsonObject launch = new JsonObject();
        launch.addProperty("wjps", "launch");
        addCommonFields(launch, Clock.now());
        return launch;
    }

    @Override
    public String getEventId() {
        // Cached on first request, so repeated calls on one instance return the same id even
        // across a date change.
        if (eventId == null) {
            long timestamp = Clock.now();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(AppConfig.instance.getTimeZone());
            eventId = "EYPtEZB6" + DeviceUtil.formatDate(calendar, timestamp);
        }
        return eventId;
    }

    @Override
    public boolean shouldReport() {
        long currTime = Clock.now();
        long lastTime = KeyValueStore.getLong("FUic7nCT", 0L);
        boolean expired = Math.abs(currTime - lastTime) >= 12 * 60 * 60 * 1000L;
        if (expired) {
            return true;
        }
        boolean differentDay = !DeviceUtil.isSameDay(currTime, lastTime);
        if (differentDay) {
            // A day change inside the 12-hour window, such as a last launch at 22:00 and now
            // 02:00, marks the item deferred; a zero stored time never does. Once set, deferred
            // stays true for this instance.
            if (lastTime != 0) {
                deferred = true;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void markSent(boolean success) {
        if (success) {
            KeyValueStore.putLong(Clock.now(), "FUic7nCT");
        }
    }

    @Override
    public int getWeight() {
        return 980;
    }

    @Override
    public boolean isDeferred() {
        return deferred;
    }
}
