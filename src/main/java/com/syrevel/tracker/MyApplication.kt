package com.syrevel.tracker

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import analytics.AnalyticsManager
import app.ads.ActivityTracker
import app.context.ActivityForegroundHandler
import app.context.MainProcessInitTask
import app.util2.DeviceUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The application: holds the app context for code outside Android components and keeps
 * [ActivityTracker] current as activities start and stop.
 */
open class MyApplication : Application(), androidx.work.Configuration.Provider {

    companion object {
        lateinit var context: Context

        fun isContextReady() = ::context.isInitialized

        /** Whether the device is held upright; pushes are only shown then. */
        var isPortrait = true
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        MMKV.initialize(this)
        isPortrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        registerActivityLifecycleCallbacks(ActivityCallbacks())
        ActivityTracker.listener = ActivityForegroundHandler()
        if (DeviceUtils.isMainProcess(this)) CoroutineScope(Dispatchers.IO).launch { MainProcessInitTask(this@MyApplication).run() }
        // The bundled analytics SDK: install/launch events, its clock and its uploader; AppsFlyer starts with the dev key.
        analytics.AppConfig.instance.appsFlyerKey = getString(com.phonetracker.location.share.R.string.appsflyer_dev_key)
        if (DeviceUtils.isMainProcess(this)) AnalyticsManager.instance.initialize(this, analytics.AppConfig.instance)
    }

    /** WorkManager starts on first use with this configuration (the periodic report worker). */
    override fun getWorkManagerConfiguration(): androidx.work.Configuration =
        androidx.work.Configuration.Builder().build()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isPortrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE
    }

    /** Counts started activities; the first start and the last stop switch foreground state. */
    private class ActivityCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            ActivityTracker.activities.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            ActivityTracker.activeCount++
            ActivityTracker.isForeground = true
            if (ActivityTracker.activeCount == 1) ActivityTracker.listener?.invoke(activity, true)
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            ActivityTracker.activeCount--
            ActivityTracker.isForeground = ActivityTracker.activeCount > 0
            if (ActivityTracker.activeCount == 0) ActivityTracker.listener?.invoke(activity, false)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            ActivityTracker.activities.remove(activity)
        }
    }
}
