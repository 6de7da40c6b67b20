/*
 * Boots the analytics pipeline. initialize copies config values into KeyValueStore and reads a
 * stored flag to decide whether tracking is enabled. It then restores or resyncs the Clock, starts
 * the EventUploader once, calls startSdk and hooks ActivityTracker into the application's
 * lifecycle callbacks. startSdk registers report items, queues an update event when the app or OS
 * version changed, and starts AppsFlyer with the device id as customer user id. The static
 * initialized and disabled flags are shared with EventReporter and TrackerTask, and trackActivity
 * can flip them on the first qualifying activity event.
 */
package analytics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.callback.PriceResult;
import app.callback.UploaderStartTask;
import app.download.CallbackRunnable;
import app.events2.EventUploader;
import app.events2.EventUploader.ReportTask;
import app.listeners.RunnableDispatcher;

import common.AppVersionHelper;
import app.time.Clock;
import common.KeyValueStore;

import identity.Identifiers;

import settings.ConfigListener;

import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class AnalyticsManager
{
    /**
     * Eager singleton that keeps the application context in a static field, which is why the lint
     * warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static final AnalyticsManager instance;
    /**
     * True once the enable flag key exists in the store; set by initialize from the store and by
     * trackActivity when it writes the flag.
     */
    public static boolean initialized;
    /**
     * True while the enable flag is absent. It is volatile because it is read from callbacks and
     * executor threads, and trackActivity clears it when enabling.
     */
    public static volatile boolean disabled;
    /**
     * Handle of the 120-second periodic dispatcher; initialize schedules a new one only when this
     * is null or finished, so repeated initialize calls do not stack schedules.
     */
    public ScheduledFuture reportTask;
    /**
     * Set by initialize; startSdk and registerModule read it, so initialize must have run before
     * either is reached.
     */
    public Context appContext;

    static
    {
        instance = new AnalyticsManager();
    }

    /**
     * When disabled, Identifiers is still initialized with no listener, so the device id is
     * resolved but nothing is reported or started.
     */
    public final void startSdk(Context context)
    {
        if (disabled)
        {
            Identifiers identifiers = Identifiers.instance;
            identifiers.init(context, null);
        }
        else
        {
            // Once Identifiers has a device id, this callback may reset the uploader and then
            // reports user events, which need that id.
            SdkInitCallback callback = new SdkInitCallback(this);
            Identifiers identifiers = Identifiers.instance;
            identifiers.init(context, callback);
            StartupEvents startupEvents = null;

            if (!disabled)
            {
                // StartupEvents is only built when isFirstRun returns false; registerModule
                // ignores the null otherwise passed.
                if (!StartupEvents.isFirstRun())
                {
                    startupEvents = new StartupEvents();
                }
            }

            registerModule(startupEvents);

            // An empty stored value means first sight, so the version is stored and no change is
            // reported; a different value is overwritten and counts as a change. Example: stored
            // "12" and current "13" give changed = true and store "13".
            String version = String.valueOf(AppVersionHelper.getVersion(appContext));
            String storedString = KeyValueStore.getString("eInOnS4k", "");
            String str = storedString;
            boolean changed;

            if (TextUtils.isEmpty(str))
            {
                KeyValueStore.putString("eInOnS4k", version);

                changed = false;
            }
            else if (!version.equals(str))
            {
                KeyValueStore.putString("eInOnS4k", version);
                changed = true;
            }
            else
            {
                changed = false;
            }

            if (changed)
            {
                // On an app update the interaction timestamp is read and removed;
                // InteractLaunchEvent is registered only if that timestamp was nonzero and falls
                // on the same day as now.
                long interactTime = KeyValueStore.getLong("RVpO4HAu", 0L);
                long currentTm = System.currentTimeMillis();
                boolean sameDay = interactTime != 0L && DeviceUtil.isSameDay(currentTm, interactTime);

                KeyValueStore.remove("RVpO4HAu");
                if (!sameDay || disabled)
                {
                    registerModule(null);
                }
                else
                {
                    registerModule(new InteractLaunchEvent());
                }

                KeyValueStore.remove("FUic7nCT");
            }

            LaunchEvent launchEvent = null;
            if (!disabled)
            {
                launchEvent = new LaunchEvent();

            }

            registerModule(launchEvent);

            boolean changed2 = false;
            String str2 = "";
            String version2 = "";
            // The OS check only runs when the app version did not change, so one launch queues at
            // most one update event. The key joins SDK_INT and RELEASE, e.g. 34 and "14" give
            // "3414".
            if (!changed)
            {
                version2 = Build.VERSION.SDK_INT + Build.VERSION.RELEASE;
                String storedString2 = KeyValueStore.getString("Euz2mwwJ", "");
                str2 = storedString2;
                if (TextUtils.isEmpty(str2))
                {
                    KeyValueStore.putString("Euz2mwwJ", version2);
                    changed2 = false;
                }
                else if (!version2.equals(str2))
                {
                    KeyValueStore.putString("Euz2mwwJ", version2);
                    changed2 = true;
                }
            }

            // Report an update when either the app version or the OS version changed
            if (changed || changed2)
            {
                JsonObject updateJson = new JsonObject();
                updateJson.addProperty("wjps", "updateVersion");

                EventUploader eventUploader = EventUploader.instance;
                eventUploader.getClass();
                eventUploader.enqueue(null, updateJson, 0L, false);
            }

            String guidKey = EventReporter.guidKey;

            // AppsFlyer is started at most once per process. sdkReady is set only after a
            // non-empty key was used, so an empty key leaves a later call free to retry.
            if (context != null && !disabled && !EventReporter.sdkStarted && !EventReporter.sdkReady)
            {
                AppConfig appConfig = AppConfig.instance;
                String appsFlyerKey = appConfig.appsFlyerKey;
                // The key comes from AppConfig, falling back to the stored copy written by
                // initialize, and is cached back into AppConfig.
                if (appsFlyerKey == null)
                {
                    String appsFlyerKey2 = KeyValueStore.getString("B6ZTgr8f5", "");
                    appsFlyerKey = appsFlyerKey2;
                    appConfig.appsFlyerKey = appsFlyerKey;
                }

                if (TextUtils.isEmpty(appsFlyerKey))
                {
                    // The key-empty status is reported once per process, whatever the number of
                    // retries.
                    if (!EventReporter.keyEmptyReported)
                    {
                        EventReporter.keyEmptyReported = true;

                        EventReporter.reportAfStart("key-empty", null);
                    }
                }
                else
                {
                    Context appContext = AppVersionHelper.getAppContext(context);
                    AppsFlyerLib.getInstance().setDebugLog(false);
                    ConversionListener conversionListener = new ConversionListener(appContext);
                    AppsFlyerLib.getInstance().init(appsFlyerKey, conversionListener, appContext);

                    RequestListener requestListener = new RequestListener(appContext);
                    String customerId = identifiers.getDeviceId();

                    // With a known device id, the customer user id is set before start so
                    // AppsFlyer does not wait, and the sign-up and retention checks run at once.
                    if (!TextUtils.isEmpty(customerId))
                    {
                        AppsFlyerLib.getInstance().waitForCustomerUserId(false);
                        AppsFlyerLib.getInstance().setCustomerUserId(customerId);
                        AppsFlyerLib.getInstance().start(appContext, appsFlyerKey, requestListener);

                        if (!EventReporter.sdkStarted)
                        {
                            EventReporter.sdkStarted = true;
                        }

                        EventReporter.reportUserEvents(appContext);
                        EventReporter.reportAfStart("start", null);
                    }
                    else
                    {
                        // Without an id, AppsFlyer is told to wait for one. CustomerIdCallback
                        // supplies it through Identifiers later and then runs the same reporting.
                        AppsFlyerLib.getInstance().waitForCustomerUserId(true);
                        AppsFlyerLib.getInstance().start(appContext, appsFlyerKey, requestListener);
                        EventReporter.reportAfStart("start-wait", null);

                        CustomerIdCallback callback1 = new CustomerIdCallback(context);
                        identifiers.init(appContext, callback1);
                    }

                    EventReporter.sdkReady = true;
                }
            }
        }
    }

    public final void initialize(Context context, AppConfig appConfig)
    {
        // Reduces the given context to the application context and keeps it, so later Activity
        // references are not held.
        Context appContext = AppVersionHelper.getAppContext(context);
        this.appContext = appContext;

        // The store must be initialized before any other KeyValueStore call below.
        KeyValueStore.init(appContext);

        // Non-empty config values are persisted so later launches can read them, e.g. startSdk
        // falls back to the stored AppsFlyer key.
        if (!TextUtils.isEmpty(appConfig.deviceId))
        {
            KeyValueStore.putString("WERUcoQA", appConfig.deviceId);
        }

        if (appConfig.sdkVersion != 0 && !TextUtils.isEmpty("EeffF_Fs"))
        {
            try
            {
                // A zero sdkVersion is not stored, and any failure while storing it is swallowed.
                KeyValueStore.getInstance().putInt(appConfig.sdkVersion, "EeffF_Fs");
            }
            catch (Throwable ignored)
            {
            }
        }

        if (!TextUtils.isEmpty(appConfig.appId))
        {
            KeyValueStore.putString("Y4YuHs98", appConfig.appId);
        }

        if (!TextUtils.isEmpty(appConfig.appsFlyerKey))
        {
            KeyValueStore.putString("B6ZTgr8f5", appConfig.appsFlyerKey);
        }

        if (!TextUtils.isEmpty(appConfig.channel))
        {
            KeyValueStore.putString("FNWAoAD1", appConfig.channel);
        }

        if (!TextUtils.isEmpty(appConfig.installReferrer))
        {
            KeyValueStore.putString("B5h1hZQmF", appConfig.installReferrer);
        }

        String KEY_INIT = "key_init_1";

        // firstLaunch is true only while the init marker is missing; the marker is written right
        // away, so every later launch sees false.
        appConfig.firstLaunch = !KeyValueStore.hasKey(KEY_INIT);

        if (appConfig.firstLaunch)
        {
            KeyValueStore.putFlag(KEY_INIT);
        }

        String KEY_SDK_ENABLED = "SMYiLrDH";

        initialized = KeyValueStore.hasKey(KEY_SDK_ENABLED);

        if (initialized)
        {
            // When already enabled, the config listener gets code 3 on the main thread.
            ConfigListener configListener = AppConfig.instance.configListener;

            if (configListener != null)
            {
                // Run on the main thread, or directly if posting fails
                CallbackRunnable callbackRunnable = new CallbackRunnable(configListener, 3);
                try
                {
                    new Handler(Looper.getMainLooper()).post(callbackRunnable);
                }
                catch (Throwable t)
                {
                    try
                    {
                        callbackRunnable.run();
                    }
                    catch (Throwable t1)
                    {
                        t1.printStackTrace();
                    }
                }
            }
        }
        else
        {
            // Stays disabled until trackActivity writes the enable flag.
            disabled = true;
        }

        Clock clock = Clock.instance;
        clock.getClass();

        boolean needsSync;

        long lastSyncServerTime = KeyValueStore.getLong("pl1KSl21", 0L);
        long bootTimeServer = KeyValueStore.getLong("gRUDiGdA", 0L);
        long bootTimeLocal = KeyValueStore.getLong("X2o2Orho", 0L);
        long currentTime = System.currentTimeMillis();
        long elapsedTime = SystemClock.elapsedRealtime();

        // The three stored clock values are restored only if all are positive; otherwise a sync is
        // forced.
        if (lastSyncServerTime > 0L && bootTimeServer > 0L && bootTimeLocal > 0L)
        {
            clock.lastSyncServerTime = lastSyncServerTime;
            clock.bootTimeLocal = bootTimeLocal;
            clock.bootTimeServer = bootTimeServer;

            // The stored boot time is still valid if the device has not rebooted or changed its clock
            if (Math.abs(currentTime - elapsedTime - (bootTimeServer - bootTimeLocal)) <= 1000L)
            {
                clock.state = 3;
                // A valid stored boot time is still resynced once it is older than 21,600,000 ms
                // (6 hours).
                needsSync = currentTime - bootTimeServer > 21600000L;
            }
            else
            {
                // A gap over 1 second moves the clock to state 2 and forces a sync.
                clock.state = 2;
                needsSync = true;
            }
        }
        else
        {
            needsSync = true;
        }

        if (needsSync)
        {
            clock.sync(appContext);
        }

        // The synced pair restores the clock offset only when the wall-clock and elapsed-time
        // difference matches the stored one within 1 second.
        long timeNow = System.currentTimeMillis();
        long timeSynced = KeyValueStore.getLong("SRDXrNs0", 0L);
        long elapseSynced = KeyValueStore.getLong("VcuvCKRu", 0L);
        if (timeSynced > 0L)
        {
            if (timeNow > timeSynced)
            {
                if (elapseSynced > 0L)
                {
                    long cachedOffset = KeyValueStore.getLong("I0G5aqIS", 0L);
                    long elapsedNow = SystemClock.elapsedRealtime();

                    long delta1 = timeNow - elapsedNow;
                    long delta2 = timeSynced - elapseSynced;

                    long delta = Math.abs(delta1 - delta2);
                    boolean valid = 1000L >= delta;
                    if (valid)
                    {
                        // The two terms reduce to cachedOffset - elapseSynced. Example:
                        // cachedOffset 5000 and elapseSynced 2000 give offset 3000.
                        long offset = elapsedNow - elapseSynced;
                        long offsetDelta = cachedOffset - elapsedNow;
                        clock.offset = offset + offsetDelta;

                        // The revised time is restored only if the sync happened on the same day
                        // as now.
                        if (DeviceUtil.isSameDay(timeSynced, timeNow))
                        {
                            long revisedTime = KeyValueStore.getLong("B6kvrcQ9e", 0L);
                            clock.timeRevised = revisedTime;
                        }

                        // State becomes 1 unless the boot-time check above already reached 3.
                        if (clock.state < 3)
                        {
                            clock.state = 1;
                        }
                    }
                }
            }
        }

        EventUploader eventUploader = EventUploader.instance;

        // The uploader is started once per process; the flag is set before the start task is
        // submitted.
        if (!eventUploader.started)
        {
            eventUploader.started = true;
            Context context2 = AppVersionHelper.getAppContext(appContext);
            eventUploader.context = context2;
            eventUploader.executor.submit(new UploaderStartTask(28, eventUploader, context2));
        }

        // Runs after appContext and disabled are settled, since startSdk reads both.
        startSdk(appContext);

        ActivityTracker activityTracker = ActivityTracker.instance;
        try
        {
            // Unregister first so the tracker is never registered twice
            Application application = (Application) (!(appContext instanceof Application)
                    ? appContext.getApplicationContext() : appContext);
            application.unregisterActivityLifecycleCallbacks(activityTracker);
            application.registerActivityLifecycleCallbacks(activityTracker);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Schedules the dispatcher every 120,000 ms on the uploader's executor, with the first run
        // after the same delay.
        if (this.reportTask == null || this.reportTask.isDone())
        {
            eventUploader = EventUploader.instance;
            RunnableDispatcher dispatcher = new RunnableDispatcher(this, 9);
            ScheduledExecutorService executor = eventUploader.executor;
            this.reportTask = executor.scheduleAtFixedRate(dispatcher, 120000L, 120000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * A null item is a no-op, which lets callers pass null when disabled. An item is sent only if
     * no item of the same class name is already in ReportItem.listeners and its shouldReport
     * returns true.
     */
    public final void registerModule(ReportItem item)
    {
        if (item != null)
        {
            boolean reported = false;
            String key = null;
            String key2 = null;

            CopyOnWriteArraySet<String> reportedItems = ReportItem.listeners;
            if (!reportedItems.contains(item.getClass().getName()))
            {
                try
                {
                    if (item.shouldReport())
                    {
                        key = item.getClass().getName();
                        if (!TextUtils.isEmpty(key))
                        {
                            // The class name is recorded so later items of that class are skipped.
                            reportedItems.add(key);
                        }

                        reported = true;
                    }
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                    key2 = item.getClass().getName();
                    if (!TextUtils.isEmpty(key2))
                    {
                        // If shouldReport throws, the class name is removed so a later item of
                        // that class can try again.
                        reportedItems.remove(key2);
                    }
                }
            }

            if (reported)
            {
                Context appContext = this.appContext;
                // The payload is built once and cached on the item, so a retried item reuses it.
                if (item.payload == null)
                {
                    item.payload = item.buildEvents(appContext);
                }
                JsonElement content = item.payload;

                if (content != null)
                {
                    EventUploader uploader = EventUploader.instance;
                    uploader.getClass();
                    // The payload is always handed to the uploader's executor with code 8, whether
                    // or not an immediate send follows.
                    uploader.executor.submit(new PriceResult(uploader, 8, content, item));

                    // An immediate send happens only when the uploader is enabled, the item is not
                    // deferred and the network type is not 1.
                    if (uploader.enabled.get() && !item.isDeferred())
                    {
                        int networkType = DeviceUtil.getNetworkType();

                        if (networkType != 1)
                        {
                            String key3 = item.getEventId();
                            ConcurrentHashMap map = uploader.pendingTasks;
                            // An earlier pending task for the same event id is cancelled, so at
                            // most one send per event id is pending.
                            Future future1 = (Future) map.remove(key3);

                            if (future1 != null)
                            {
                                future1.cancel(true);
                            }

                            ReportTask task = uploader.new ReportTask(item);
                            Future future2 = TaskExecutor.submit(task);

                            // The future is kept on the task and in pendingTasks under the event
                            // id, so a later call can cancel it.
                            task.future = future2;
                            map.put(key3, future2);
                        }
                    }

                    if (item instanceof StartupEvents)
                    {
                        ConfigListener listener = AppConfig.instance.configListener;
                    }

                }
            }
        }
    }

    /**
     * Lifecycle event 1 can enable the SDK: if the activity's class name is not in moduleCache and
     * the enable flag is absent, the flag is written, disabled is cleared, startSdk runs with the
     * activity and the config listener gets code 3. Any other event hands a TrackerTask to
     * TaskExecutor unless disabled. A null class name is used if getClass fails.
     */
    public final void trackActivity(Activity activity, int lifecycleEvent)
    {
        String name;
        Context ctx = AppVersionHelper.getAppContext(activity);

        Random random = DeviceUtil.random;

        try
        {
            Class<? extends Activity> activityClass = activity.getClass();
            name = activityClass.getName();
        }
        catch (Throwable ignored)
        {
            name = null;
        }

        boolean shouldTrack = false;

        if (lifecycleEvent == 1)
        {
            AppConfig config = AppConfig.instance;
            boolean notExcluded = !config.moduleCache.contains(name);

            if (notExcluded)
            {
                String KEY_SDK_ENABLED = "SMYiLrDH";

                if (!initialized && !KeyValueStore.hasKey(KEY_SDK_ENABLED))
                {
                    shouldTrack = true;

                    initialized = true;
                    KeyValueStore.putFlag(KEY_SDK_ENABLED);
                    disabled = false;

                    AnalyticsManager analyticsManager = AnalyticsManager.instance;
                    analyticsManager.startSdk(activity);
                }

                if (shouldTrack)
                {
                    ConfigListener listener = config.configListener;

                    if (listener != null)
                    {
                        // Run on the main thread, or directly if posting fails
                        CallbackRunnable callbackRunnable = new CallbackRunnable(listener, 3);
                        try
                        {
                            new Handler(Looper.getMainLooper()).post(callbackRunnable);
                        }
                        catch (Throwable t)
                        {
                            try
                            {
                                callbackRunnable.run();
                            }
                            catch (Throwable t1)
                            {
                                t1.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        else
        {
            if (!disabled)
            {
                TrackerTask task = new TrackerTask(this, name, lifecycleEvent, ctx);
                Future future = TaskExecutor.submit(task);
            }
        }
    }
}
