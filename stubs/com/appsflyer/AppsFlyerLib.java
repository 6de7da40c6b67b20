/*
 * Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), an attribution service that
 * isn't rebuilt here. Only the members the app calls: events are written to the log and kept in
 * memory, where the app's own code can see what it reported.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** Events logged so far, in order: name and parameters. */
    public final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Map<String, Object> values = eventValues == null ? new HashMap<>() : new HashMap<>(eventValues);
        events.add(new java.util.AbstractMap.SimpleEntry<>(eventName, values));
        Log.i("AppsFlyer", eventName + " " + values);
    }
}
