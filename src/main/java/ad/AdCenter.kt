/*
 * Gates, loads and shows the app's open-screen and interstitial ads, and drives ad preloading when
 * the app moves between foreground and background. Each entry point first runs its checks:
 * network, a cooldown coroutine that returns a blocking reason or null, and the click limit. Every
 * rejection is logged to "adscene_times" with its reason before returning. preloadAds records
 * lastLoadTime on going to background and resets the preload success counter on return to
 * foreground, and loadOpenScene and onScheduleBackground read these values. The show paths share
 * Ref holders with lifecycle observers so an observer and the suspended coroutine can see each
 * other's progress.
 */
package ad

import android.app.Activity
import android.content.Intent
import app.ads.ActivityTracker
import app.ads.StatsLogger
import app.config2.AppConfig
import app.context.FlowDialogAction
import app.dialog2.AdLoadingDialog
import app.map.MapActivity
import com.syrevel.tracker.ui.SplashActivity
import com.syrevel.tracker.ui.me.FullInsetActivity
import com.syrevel.tracker.ad.AdCenterInterstitialObserver
import com.syrevel.tracker.ad.AdCenterOpenSceneObserver
import network.NetworkUtil
import app.time.Clock
import ad.middleware.AdInstance
import ad.middleware.Ecpm
import ad.middleware.Middleware
import ads.limit.AdClickLimit
import ads.limit.IntSceneOutCdCoroutine
import ads.limit.OpenAdOpCoroutine
import ads3.InterstitialManager
import app.ads3.SceneAdCallback
import placement.AdPlacement
import interstitial.AdPriorityComparator
import interstitial.InterstitialAdListener2
import interstitial.InterstitialNativeHandler
import interstitial.InterstitialScene
import ad.scene.open.OpenScene
import adlog.AdEventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import scene.SceneCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Random

object AdCenter {

    /**
     * Set each time preloadAds runs with active false; loadOpenScene compares against it for its
     * 10-second guard.
     */
    @JvmField
    var lastLoadTime = 0L

    /**
     * Fixed once per process, between 0 and just under 30 minutes in milliseconds; it shifts the
     * hour test in onScheduleBackground.
     */
    private val randomOffset = Random().nextInt(30 * 60 * 1000)

    /**
     * Returns true only when every gate passes, and "openad_start_load" is logged only then; any
     * false return has already logged its reason.
     */
    suspend fun loadOpenScene(tag :String): Boolean {

        val localTag = "[load] "

        if (!NetworkUtil.isConnected()) {
            StatsLogger.logEventWithSubBehavior("adscene_times", "scene" to "openad_op", "reason" to "nonet", "from" to ActivityTracker.paused.toString() )
            return false
        }

        // Only the "[load] " tag is subject to this check: a load within 10 s of the last
        // backgrounding (lastLoadTime) is rejected as "accident".
        if (tag == localTag) {
            if (Clock.now() - lastLoadTime < 10000L) {
                StatsLogger.logEventWithSubBehavior("adscene_times", "scene" to "openad_op", "reason" to "accident", "from" to ActivityTracker.paused.toString() )
                return false
            }
        }

        // A non-null string from the cooldown coroutine is the reason the open ad is blocked and
        // is logged as-is.
        val s = withContext(Dispatchers.IO,
            OpenAdOpCoroutine(null) as suspend CoroutineScope.() -> String?
        )
        if (s != null) {
            StatsLogger.logEventWithSubBehavior("adscene_times", "scene" to "openad_op", "reason" to s, "from" to ActivityTracker.paused.toString() )
            return false
        }
        if (!AdClickLimit.canShowAd("open_interstitial")) {
            StatsLogger.logEventWithSubBehavior("adscene_times", "scene" to "openad_op", "reason" to "click", "from" to ActivityTracker.paused.toString() )
            return false
        }

        StatsLogger.logEventWithSubBehavior("openad_start_load")
        return true
    }

    /**
     * active false means the app went to background: the cache is told and the time is stamped
     * without touching the counter.
     */
    suspend fun preloadAds(active: Boolean, activity: Activity, adView: FlowDialogAction) {
        if (!active) {
            Middleware.cache.onBackground()
            lastLoadTime = Clock.now()
            return
        }

        // Resetting to 0 on every foreground means the ">= 10" limits in onScheduleBackground
        // count successes since the app last came forward.
        AppConfig.adBackgroundPreloadSucTimes = 0
        AppConfig.store.put(AppConfig.adBackgroundPreloadSucTimes, "ad_background_preload_suc_times")

        Middleware.cache.onForeground()
        // onGroundSuspend receives the Activity and dialog action, so it is switched onto the main
        // thread.
        withContext(Dispatchers.Main) { onGroundSuspend(activity, adView) }
    }

    suspend fun scheduleBackground()  {

        val localTag = "[] "
        // Nothing is preloaded while ActivityTracker.paused is true.
        if (ActivityTracker.paused) return
        onScheduleBackground(localTag)
    }

    /**
     * Returns true once a preload loop was started, even if it loaded nothing; only a positive
     * result from onBackgroundLoop bumps the success counter.
     */
    private suspend fun onScheduleBackground(tag:String): Boolean {
        if (!NetworkUtil.isConnected()) return false

        val future = Clock.now() + randomOffset
        val calHour = Calendar.getInstance().apply { timeInMillis = future }
        val hour = calHour.get(Calendar.HOUR_OF_DAY)
        // The hour is taken at now plus randomOffset, so with an offset of 20 min, 22:50 reads as
        // 23:10 and is refused; 6 through 22 inclusive pass.
        if (hour !in 6..22) return false

        val nowTime = Clock.now()
        val diffFirst = nowTime - AppConfig.firstInstallTime()
        val alreadyPreload = AppConfig.adBackgroundPreloadSucTimes
        val diffLast = nowTime - AppConfig.adBackgroundPreloadTime

        // Throttle background preloads by install age, success count and time since the last preload
        val allow = if (diffFirst > 7 * 24 * 3600 * 1000 && alreadyPreload >= 10) {
            // Install older than 7 days with 10 or more successes: no more background preloads
            // until the next foreground resets the counter.
            false
        } else if (diffFirst > 3 * 24 * 3600 * 1000 && alreadyPreload >= 10 && diffLast < 60 * 60 * 1000) {
            false
        } else {
            // Default rule: at least 10 minutes since the last preload. Example: installed 4 days
            // ago, 10 successes, last run 2 h ago skips the middle branch and passes here; 30 min
            // ago is refused by the middle branch.
            diffLast >= 10 * 60 * 1000
        }
        if (!allow) return false

        val curTime = Clock.now()
        // The timestamp is stored before the loop runs, so a failed or slow loop still starts the
        // 10-minute wait.
        AppConfig.adBackgroundPreloadTime = curTime
        AppConfig.store.put(curTime, "ad_background_preload_last_time")

        val dfTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        dfTime.format(Date(curTime))


        val sucFrequency = withContext(Dispatchers.Main) { Middleware.cache.onBackgroundLoop(tag ) }
        if (sucFrequency > 0) {
            AppConfig.adBackgroundPreloadSucTimes++
            AppConfig.store.put(AppConfig.adBackgroundPreloadSucTimes, "ad_background_preload_suc_times")
        }
        return true
    }


    /**
     * callback gets onDismissed on each early exit and on each no-fill exit, so the caller always
     * gets a result on those paths.
     */
    suspend fun showInterstitial(
        mapActivity: MapActivity<*>,
        sid: AdPlacement,
        callback: SceneCallback?,
    ) {

        val tag = "[show] "
        val disableMsg = withContext(Dispatchers.IO, IntSceneOutCdCoroutine(sid, null) as suspend CoroutineScope.() -> String?)

        if (disableMsg != null) {
            StatsLogger.logEventWithSubBehavior("adscene_times", "scene" to sid.id, "reason" to disableMsg , "from" to ActivityTracker.paused.toString())
            callback?.onDismissed()
            return
        }
        if (!AdClickLimit.canShowAd("open_interstitial")) {
            StatsLogger.logEventWithSubBehavior("adscene_times", "scene" to sid.id, "reason" to "click" , "from" to ActivityTracker.paused.toString())
            callback?.onDismissed()
            return
        }

        // Loading starts before the dialog appears, and waitForResult below suspends until the
        // scene reports an outcome.
        Middleware.loadInterstitialScene(tag)

        val lifecycle = mapActivity.lifecycle
        // Show a loading dialog while the ad is being prepared
        val dialog = AdLoadingDialog()
        dialog.show(mapActivity.supportFragmentManager, AdLoadingDialog::class.java.toString())
        val stop = Ref.BooleanRef()
        // The observer shares stop, which is set to true only after the dialog has been dismissed
        // at the end.
        lifecycle.addObserver(AdCenterInterstitialObserver(stop, dialog, tag))

        val startTime = Clock.now()
        val loadSign = InterstitialScene.waitForResult(tag)
        val native = Middleware.intEcpm(tag)
        val interstitial = Middleware.nativeEcpm(tag)

        // The two Ecpm values are ordered by AdPriorityComparator, and the first decides whether
        // the native or the interstitial path runs.
        val sortedList = mutableListOf(native, interstitial).also {
            Collections.sort(it, AdPriorityComparator())
        }

        val top = sortedList[0]
        // Both values must be non-negative for the show to be logged as bid ("bidnat"/"bidint")
        // rather than plain.
        val ecpmHealthy = sortedList[0].ecpm >= 0.0 && sortedList[1].ecpm >= 0.0
        val adx = ecpmHealthy
        val plat = top.plat

        when (top.type) {
            Ecpm.AdType.NATIVE -> {
                val scene: String = sid.id
                com.anythink.expressad.advanced.c.f_2.a(6, scene)
                Middleware.dismissScene(scene)
                if (!Middleware.hasNativeAd(tag)) {
                    // On no fill the reason returned by waitForResult is logged instead of "suc".
                    AdEventLogger.log(scene, loadSign, startTime)
                    callback?.onDismissed()
                } else {
                    AdEventLogger.log(scene, "suc", startTime)

                    val adx = if (adx) "bidnat" else "nat"
                    StatsLogger.logEventWithSubBehavior("adscene_show_times", "scene" to scene, "bid" to adx, "plat" to plat.toString() )

                    val resultRef = Ref.ObjectRef<AdInstance?>()
                    val nativeHandler = InterstitialNativeHandler(resultRef, tag, scene, top, callback)

                    // The handler is passed through a static field, assigned before the activity
                    // is launched.
                    FullInsetActivity.pendingAd = nativeHandler
                    val intent = Intent(mapActivity, FullInsetActivity::class.java)
                    mapActivity.startActivity(intent)
                }
            }

            else -> {
                val scene: String = sid.id
                com.anythink.expressad.advanced.c.f_2.a(6, scene)

                val adCache = Middleware.cache
                InterstitialManager.getController().source.report(scene)
                if (!Middleware.isLoaded(tag)) {
                    AdEventLogger.log(scene, loadSign, startTime)
                    callback?.onDismissed()
                } else {
                    AdEventLogger.log(scene, "suc", startTime)

                    val adsStr = if (adx) "bidint" else "int"
                    StatsLogger.logEventWithSubBehavior("adscene_show_times", "scene" to scene, "bid" to adsStr, "plat" to plat.toString())

                    val interstitialListener = InterstitialAdListener2(callback)
                    adCache.showInterstitial(tag, mapActivity, scene, SceneAdCallback(false, scene, interstitialListener))
                }
            }
        }

        // The short pause lets the ad screen begin to open before the loading dialog is removed.
        delay(100L)
        dialog.dismissSafely()
        stop.element = true
    }

    suspend fun showOpenScene(activity: SplashActivity, callback: SplashActivity.AdLoadListener) {
        val tag = "[show] "

        // stop is for the observer to set; interrupted is set here when the wait ends after stop,
        // so both sides know the ad was abandoned.
        val stop = Ref.BooleanRef()
        val interrupted = Ref.BooleanRef()
        val lifecycle = activity.lifecycle
        val startTime = Clock.now()
        val loadResult = Ref.ObjectRef<String>()
        // Starts as an empty string so the observer sees a non-null value before awaitResult
        // returns.
        loadResult.element = ""

        // 设置生命周期观察者, 其他处理
        val observer = AdCenterOpenSceneObserver(stop, interrupted, lifecycle, activity, loadResult, startTime, callback)
        lifecycle.addObserver(observer)

        loadResult.element = withContext(Dispatchers.IO) {
            OpenScene.awaitResult(tag, callback)
        }


        // If the observer flagged stop during the wait, nothing is shown and the observer stays
        // registered; otherwise the ad is shown and the observer removed.
        if (stop.element) {
            interrupted.element = true
        } else {
            val scene = loadResult.element
            OpenScene.show(tag, activity, scene, startTime, callback)
            lifecycle.removeObserver(observer)
        }
    }
}
