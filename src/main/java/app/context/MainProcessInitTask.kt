/*
 * Runs main-process start-up as one suspend sequence separated by fixed pauses. It enables
 * Crashlytics, reports once whether Facebook is installed, and starts the FCM token request and
 * the remote config fetch. About 8 s later it refreshes the share list and friend status. On the
 * main thread it then starts the notification service, replaces the periodic worker, stamps
 * location times, starts a one-minute report timer and finally starts push. The built-in delays
 * alone make run suspend for at least 14 s, so it must be called from a coroutine that is allowed
 * to live that long.
 */
package app.context

import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import api.tracker.CommonRequest
import app.ads.StatsLogger
import app.config2.AppConfig
import app.firebase.FcmTokenCompleteListener
import app.ads3.RemoteConfigFetchListener
import app.push.PushManager
import app.report.ReportRunnable
import app.time.Clock
import app.util2.TimerUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.syrevel.tracker.MyApplication
import com.syrevel.tracker.common.work.NotificationService
import com.syrevel.tracker.common.work.PeriodicWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import tracker.work.FriendStatusChecker
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

class MainProcessInitTask(private val application: MyApplication) {
    suspend fun run() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        delay(2000)
        // The flag is set whether or not Facebook is found, so once it is loaded back as true the
        // package check and its event are skipped.
        if (AppConfig.operationFacebookActivated.not()) {
            val context = AppContextProvider.getAppContext()
            var isFacebookInstalled = false
            try {
                // If the package is absent, getPackageInfo throws; the catch below leaves
                // isFacebookInstalled false.
                val pkgAppsList = context.packageManager.getPackageInfo(
                    "com.facebook.katana",
                    0
                ).packageName
                if ("com.facebook.katana" == pkgAppsList.lowercase(Locale.ROOT)) {
                    isFacebookInstalled = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (isFacebookInstalled) {
                StatsLogger.logEventToFirebase("user_facebook_GGactive")
                StatsLogger.logEventToAppsFlyer("user_facebook_GGactive")
            }
            AppConfig.operationFacebookActivated = true
            AppConfig.store.put(true, "operation_facebook_actived")
        }
        com.google.firebase.messaging.FirebaseMessaging.getInstance().token
            .addOnCompleteListener(FcmTokenCompleteListener())
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        val mFirebaseRemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
        val configSettings =
            com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(20)
                .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(RemoteConfigFetchListener(mFirebaseRemoteConfig))
        delay(8000)
        // Whom I share with (ShareListBean), which the reports, the battery tip and the status read.
        CommonRequest.requestShareList()
        // The friend status update is passed null.
        FriendStatusChecker.updateFriendStatus(null)
        delay(2000)
        withContext(Dispatchers.Main) {
            NotificationService.start(application, "Application_Main")
            val workManager = WorkManager.getInstance(AppContextProvider.getAppContext())
            // Cancelling by tag before enqueueing leaves only this new request under "PerioWork";
            // 15 minutes is the shortest period WorkManager allows.
            workManager.cancelAllWorkByTag("PerioWork")
            val request: PeriodicWorkRequest =
                PeriodicWorkRequest.Builder(PeriodicWorker::class.java, 15, TimeUnit.MINUTES)
                    .addTag("PerioWork").build()
            val workManagerNew = WorkManager.getInstance(AppContextProvider.getAppContext())
            workManagerNew.enqueue(Collections.singletonList(request))
            val now = Clock.now()
            // Both last-location times get the same now, written to the fields and to their store
            // keys.
            AppConfig.lastReportLocationTime = now
            AppConfig.store.put(now, "com_last_report_location_time")
            AppConfig.lastAreaLocationTime = now
            AppConfig.store.put(now, "com_last_area_location_time")
            val timerUtils = TimerUtils()
            // Passes two one-minute values and a ReportRunnable that is given this same timerUtils
            // instance.
            timerUtils.startExecutor(
                60_000L, 60_000L,
                ReportRunnable(timerUtils)
            )
            // Inside the Main context, delay suspends without blocking the main thread before push
            // starts.
            delay(2000)
            PushManager.goingOnPush()
        }
    }
}
