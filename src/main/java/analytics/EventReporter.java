/*
 * Holds the AppsFlyer state flags and two reporting routines. reportUserEvents sends SIGN_UP once
 * per install and DAY2_RETENTION once, on the calendar day after sign-up. Each event is guarded by
 * a stored flag across launches, a volatile copy of it and an AtomicBoolean, so concurrent callers
 * cannot send it twice. reportAfStart queues af_start status events into EventUploader;
 * AnalyticsManager and the AppsFlyer listeners call both routines.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import common.AppVersionHelper;
import common.KeyValueStore;

import app.events2.EventUploader;

import identity.Identifiers;

public final class EventReporter
{
    public static volatile boolean sdkStarted = false;
    public static volatile boolean sdkReady = false;
    /**
     * "GUID" is lowercased with the English locale, so the map key does not depend on the device
     * locale.
     */
    public static final String guidKey = "GUID".toLowerCase(Locale.ENGLISH);
    public static volatile boolean signUpSent = false;
    public static volatile boolean day2RetentionSent = false;
    public static final AtomicBoolean signUpLock = new AtomicBoolean(false);
    public static final AtomicBoolean retentionLock = new AtomicBoolean(false);
    public static boolean keyEmptyReported = false;
    public static volatile boolean afResultReported = false;
    public static volatile boolean failureReported = false;

    /**
     * Returns without effect if the context is null, the SDK is disabled or not started, or the
     * device id is empty. Callers can therefore call it repeatedly and rely on a later call.
     */
    public static void reportUserEvents(Context context)
    {
        boolean pending;

        if (context == null)
        {
            return;
        }

        if (AnalyticsManager.disabled)
        {
            return;
        }

        if (!sdkStarted)
        {
            return;
        }

        Random random = DeviceUtil.random;
        Identifiers identifiers = Identifiers.instance;
        if (TextUtils.isEmpty(identifiers.getDeviceId()))
        {
            return;
        }

        // sign_up event
        if (!signUpSent)
        {
            String KEY_SIGN_UP = "TvhZC7Pk";
            // The stored flag is read only until it is found, after which the volatile copy
            // answers.
            signUpSent = KeyValueStore.hasKey(KEY_SIGN_UP);
        }

        if (!signUpSent)
        {
            // Only the thread that wins compareAndSet sends; the others skip rather than wait, and
            // a later call retries if nothing was sent.
            pending = signUpLock.compareAndSet(false, true);
            if (pending)
            {
                try
                {
                    Context appContext = AppVersionHelper.getAppContext(context);

                    Map<String, Object> map = new HashMap<>();
                    String deviceId = identifiers.getDeviceId();
                    map.put("deviceid", deviceId);

                    deviceId = identifiers.getDeviceId();
                    map.put(guidKey, deviceId);
                    map.put("version", AppVersionHelper.getVersion(appContext));

                    AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
                    appsFlyerLib.logEvent(context, "SIGN_UP", map);

                    long currentTm = System.currentTimeMillis();
                    // The sign-up time is stored before the flag because the retention check below
                    // measures days from it.
                    KeyValueStore.putLong(currentTm, "RViKn0X3");

                    String KEY_SIGN_UP = "TvhZC7Pk";
                    KeyValueStore.putFlag(KEY_SIGN_UP);
                    signUpSent = true;
                }
                catch (Throwable t)
                {
                    try
                    {
                        t.printStackTrace();
                    }
                    finally
                    {
                        signUpLock.set(false);
                    }
                }
                finally
                {
                    signUpLock.set(false);
                }
            }
        }

        // day2 retention event
        if (!sdkStarted) return;

        if (!day2RetentionSent)
        {
            String KEY_RETENTION = "SuX1uOJz";
            day2RetentionSent = KeyValueStore.hasKey(KEY_RETENTION);
        }

        if (!day2RetentionSent)
        {
            pending = retentionLock.compareAndSet(false, true);
            if (pending)
            {
                try
                {
                    // Both times are shifted by the raw zone offset and divided into day numbers.
                    // Example: sign-up at 23:00 and now at 01:00 the next local day differ by 1,
                    // so the event is sent. A difference of 0 or 2 sends nothing and sets no flag.
                    long signUpTm = KeyValueStore.getLong("RViKn0X3", 0L);
                    long currentTm = System.currentTimeMillis();

                    TimeZone timeZone = TimeZone.getDefault();
                    int offset = timeZone.getRawOffset();
                    signUpTm += offset;
                    currentTm += offset;

                    signUpTm /= 86400000L;
                    currentTm /= 86400000L;
                    if (currentTm - signUpTm == 1L)
                    {
                        AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
                        Map<String, Object> map = new HashMap<>();

                        Identifiers id = Identifiers.instance;
                        map.put("deviceid", id.getDeviceId());
                        map.put(guidKey, id.getDeviceId());

                        appsFlyerLib.logEvent(context, "DAY2_RETENTION", map);

                        String KEY_RETENTION = "SuX1uOJz";
                        KeyValueStore.putFlag(KEY_RETENTION);
                        day2RetentionSent = true;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    retentionLock.set(false);
                }
            }
        }
    }

    /**
     * The error field is added only when non-empty, and any exception is printed rather than
     * thrown.
     */
    public static void reportAfStart(String status, String error)
    {
        try
        {
            JsonObject json = new JsonObject();
            json.addProperty("wjps", "af_start");
            json.addProperty("wfhz", status);

            if (!TextUtils.isEmpty(error))
            {
                json.addProperty("error", error);
            }
            EventUploader eventUploader = EventUploader.instance;
            eventUploader.getClass();
            eventUploader.enqueue(null, json, 0L, false);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }
}
