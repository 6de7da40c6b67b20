/*
 * Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), an attribution service that
 * isn't rebuilt here. Only the members the app calls: events are written to the log and kept in
 * memory, where the app's own code can see what it reported. start succeeds (held back while it
 * waits for a customer user id), and the attribution answers "Organic" once.
 */
package com.appsflyer;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    /** Events logged so far, in order: name and parameters. */
    public final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();

    public String devKey;
    public String customerUserId;
    public boolean debugLog;
    public boolean waitingForCustomerUserId;
    /** Whether a start has gone through. */
    public boolean started;
    private AppsFlyerConversionListener conversionListener;
    private boolean attributionSent;
    private AppsFlyerRequestListener heldListener;
    private boolean startHeld;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public synchronized AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    public synchronized void waitForCustomerUserId(boolean wait) {
        this.waitingForCustomerUserId = wait;
    }

    public synchronized void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    /**
     * Starts with the dev key, when given. While it waits for a customer user id that isn't set,
     * the start is held until setCustomerIdAndLogSession.
     */
    public synchronized void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        if (!TextUtils.isEmpty(devKey)) {
            this.devKey = devKey;
        }
        if (waitingForCustomerUserId && TextUtils.isEmpty(customerUserId)) {
            heldListener = listener;
            startHeld = true;
            return;
        }
        launch(listener);
    }

    /** Sets the customer user id and lets a held start go on. */
    public synchronized void setCustomerIdAndLogSession(String customerUserId, Context context) {
        this.customerUserId = customerUserId;
        this.waitingForCustomerUserId = false;
        if (startHeld) {
            startHeld = false;
            AppsFlyerRequestListener listener = heldListener;
            heldListener = null;
            launch(listener);
        }
    }

    private void launch(AppsFlyerRequestListener listener) {
        started = true;
        if (debugLog) {
            Log.d("AppsFlyer", "start customer user id " + customerUserId);
        }
        if (listener != null) {
            listener.onSuccess();
        }
        if (!attributionSent && conversionListener != null) {
            attributionSent = true;
            Map<String, Object> conversionData = new HashMap<>();
            conversionData.put("af_status", "Organic");
            conversionData.put("is_first_launch", true);
            conversionListener.onConversionDataSuccess(conversionData);
        }
    }

    public synchronized void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Map<String, Object> values = eventValues == null ? new HashMap<>() : new HashMap<>(eventValues);
        events.add(new java.util.AbstractMap.SimpleEntry<>(eventName, values));
        Log.i("AppsFlyer", eventName + " " + values);
    }
}
