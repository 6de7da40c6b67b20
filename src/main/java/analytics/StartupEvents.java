/*
 * Report item for the first successful contact: it sends register, install and launch events
 * together and stays due until a send succeeds. Success stores a first-report time, which
 * isFirstRun reads. It also stores the shared last-launch time, so LaunchEvent treats this launch
 * as already sent.
 */
package analytics;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.time.Clock;
import common.KeyValueStore;

public final class StartupEvents extends ReportItem {

    public static volatile boolean initialized;

    @Override
    public JsonElement buildEvents(Context context) {
        JsonArray array = new JsonArray();

        // One try covers all three events, so a failure part way returns only those added before
        // it.
        try {
            JsonObject reg = new JsonObject();
            reg.addProperty("wjps", "register");
            reg.addProperty("guym", -1);
            addCommonFields(reg, Clock.now());
            array.add(reg);

            JsonObject install = new JsonObject();
            install.addProperty("wjps", "install");
            long firstInstall = 0L;
            try {
                // A failed package lookup leaves the install time at 0 rather than dropping the
                // event.
                firstInstall = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (Throwable ignored) {}
            install.addProperty("jgh2", firstInstall);
            addCommonFields(install, Clock.now());
            array.add(install);

            JsonObject launch = new JsonObject();
            launch.addProperty("wjps", "launch");
            addCommonFields(launch, Clock.now());
            array.add(launch);
        } catch (Throwable ignored) {}

        return array;
    }

    @Override
    public String getEventId() {
        // A constant id, identical on every attempt.
        return "HEBi9tMZ";
    }

    @Override
    public boolean shouldReport() {
         return !isFirstRun();
    }

    @Override
    public void markSent(boolean success) {
        if (success) {
            KeyValueStore.putLong(System.currentTimeMillis(), "ZwVrI_vg");
            KeyValueStore.putLong(Clock.now(), "FUic7nCT");
        }
    }

    /**
     * Returns true once a first-report time above zero is stored, so shouldReport turns false
     * after the first success. Only a true answer is cached in the volatile flag; a false one is
     * re-read from the store on each call.
     */
    public static boolean isFirstRun() {
        if (initialized) {
            return true;
        }
        boolean tracked = KeyValueStore.getLong("ZwVrI_vg", 0L) > 0L;
        initialized = tracked;
        return tracked;
    }

    @Override
    public int getWeight() {
        return 1000;
    }
}
