/*
 * Report item that emits an interact_launch event, plus a launch event once a new calendar day has
 * begun since the last successful send. shouldReport must run before buildEvents because it sets
 * launched, which buildEvents reads. markSent then records the send times that the next
 * shouldReport compares against. The launch time it writes is the key LaunchEvent and
 * StartupEvents also use, so a launch sent here restarts LaunchEvent's window.
 */
package analytics;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.time.Clock;
import common.KeyValueStore;

import java.util.Calendar;

public final class InteractLaunchEvent extends ReportItem {

    public static final int SORT_ORDER = 0;
    public boolean launched;
    public LaunchEvent launchEvent;
    public String eventId;

    @Override
    public JsonElement buildEvents(Context context) {
        JsonArray array = new JsonArray();

        try {
            JsonObject interact = new JsonObject();
            interact.addProperty("wjps", "interact_launch");

            addCommonFields(interact, Clock.now());
            array.add(interact);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // launch is added only when launched is set and a LaunchEvent exists or can be made; while
        // AnalyticsManager.disabled is true and none was set, only interact_launch goes out.
        if (launched) {
            try {
                if (launchEvent == null) {
                    launchEvent = AnalyticsManager.disabled ? null : new LaunchEvent();
                }
                if (launchEvent != null) {
                    JsonObject launch = new JsonObject();
                    launch.addProperty("wjps", "launch");
                    addCommonFields(launch, Clock.now());
                    array.add(launch);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return array;
    }

    @Override
    public String getEventId() {
        // The id is fixed on first request in the configured time zone and reused afterwards by
        // this instance.
        if (eventId == null) {
            long timestamp = Clock.now();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(AppConfig.instance.getTimeZone());
            eventId = "s8uA5FRm" + DeviceUtil.formatDate(calendar, timestamp);
        }
        return eventId;
    }

    @Override
    public boolean shouldReport() {
        long currTime = System.currentTimeMillis();
        long lastTime = KeyValueStore.getLong("RVpO4HAu", 0L);
        // Math.abs treats a clock moved backwards like elapsed time. Example: last send 08:00, now
        // 13:00 the same day → report with launched false. Last 23:00, now 01:00 the next day →
        // not expired but a new day, so report with launched true.
        boolean expired = Math.abs(currTime - lastTime) >= 4 * 60 * 60 * 1000L;
        boolean differentDay = !DeviceUtil.isSameDay(currTime, lastTime);
        if (expired) {
            launched = differentDay;
            return true;
        }
        if (differentDay) {
            launched = true;
            return true;
        }
        return false;
    }

    @Override
    public void markSent(boolean success) {
        if (success) {
            KeyValueStore.putLong(System.currentTimeMillis(), "RVpO4HAu");
            // The launch key is written only when a launch event was included, restarting
            // LaunchEvent's 12-hour window.
            if (launchEvent != null) {
                KeyValueStore.putLong(Clock.now(), "FUic7nCT");
            }
        }
    }

    @Override
    public int getWeight() {
        return 950;
    }
}
