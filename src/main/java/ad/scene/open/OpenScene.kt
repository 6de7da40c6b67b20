/*
 * Picks which of three ad sources to show when the app opens by ranking their prices, then shows
 * the winner through the path for its type. show builds an Ecpm each for interstitial, open and
 * native and sorts them with AdPriceComparator. It hands a negative top price to OpenAdReporter
 * rather than showing anything. Each show branch checks AdGate and foreground state first, calling
 * callback.onFailed and returning if a check fails. awaitResult polls load state separately,
 * reporting progress, and returns "suc", "fail" or "timeout" within about 12 seconds.
 */
package ad.scene.open

import ad.bridge.RewardedManager
import ad.middleware.AdInstance
import ad.middleware.Ecpm
import ad.middleware.Middleware
import ads3.InterstitialManager
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.ads.ActivityTracker
import app.ads.StatsLogger
import app.ads3.SceneAdCallback
import ad.callback.AdCallback
import com.anythink.expressad.advanced.c.f_2
import com.syrevel.tracker.ui.me.SoundActivity
import gate.AdGate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import adlog.AdEventLogger

/**
 * Open ad scene: compare pricing → wait for load → show winner.
 */
object OpenScene {

    suspend fun show(
        tag: String,
        activity: AppCompatActivity,
        openId: String,
        startTime: Long,
        callback: AdCallback
    ) {
        val intEcpm = Middleware.intEcpm(tag)
        val openBidConfig = RewardedManager.getController().getConfig()
        // With no open config the open entry gets price -1.0, so it is left out of validBids, and
        // if it still sorts first the winner check below treats the result as no ad.
        val openEcpm = if (openBidConfig != null)
            Ecpm(Ecpm.AdType.OPEN, openBidConfig.price, openBidConfig.network)
        else
            Ecpm(Ecpm.AdType.OPEN, -1.0, 4)

        val nativeEcpm = Middleware.nativeEcpm(tag)
        val ads = arrayListOf(intEcpm, openEcpm, nativeEcpm)
        ads.sortWith(AdPriceComparator())
        val winner = ads[0]

        // Bidding when at least two sources have a price
        val validBids = arrayListOf(intEcpm, openEcpm, nativeEcpm).filter { it.ecpm >= 0.0 }
        // Example: int 2.0, open -1.0 and native 0.5 give two valid bids, so the show is logged
        // with a "bid"-prefixed value such as "bidint".
        val isBidding = validBids.size >= 2

        // A negative price on the top entry means no source offered a usable price, so the outcome
        // is handed to OpenAdReporter and nothing is shown.
        if (winner.ecpm < 0) {
            OpenAdReporter.reportOpenResult(tag, openId, startTime, callback)
            return
        }

        StatsLogger.logEventWithSubBehavior("openad_start_show")
        val plat = winner.plat

        when (winner.type) {
            Ecpm.AdType.OPEN -> {
                if (!AdGate.canShow()) { callback.onFailed(); return }
                if (!ActivityTracker.isForeground) {
                    callback.onFailed(); return
                }
                val controller = RewardedManager.getController()
                // The config is read again just before showing, separately from the read used for
                // pricing, and a null result here fails the show.
                if (controller.getConfig() == null) {
                    callback.onFailed(); return
                }
                val sceneId = "openad_op"
                f_2.a(1, sceneId)
                controller.source.report(sceneId)
                AdEventLogger.log(sceneId, "suc", startTime)
                StatsLogger.logEventWithSubBehavior(
                    "adscene_show_times",
                    Pair("scene", sceneId),
                    Pair("bid", if (isBidding) "bidopen" else "open"),
                    Pair("plat", plat.toString())
                )
                Middleware.cache.showRewarded(tag, activity, sceneId,
                    SceneAdCallback(true, sceneId,
                        OpenAdDismissListener(callback)))
            }
            Ecpm.AdType.INT -> {
                if (!AdGate.canShow()) { callback.onFailed(); return }
                if (!ActivityTracker.isForeground) {
                    callback.onFailed(); return
                }
                if (!Middleware.isLoaded(tag)) { callback.onFailed(); return }
                val sceneId = "openad_int"
                f_2.a(1, sceneId)
                InterstitialManager.getController().source.report("openad_op")
                AdEventLogger.log(sceneId, "suc", startTime)
                StatsLogger.logEventWithSubBehavior(
                    "adscene_show_times",
                    Pair("scene", sceneId),
                    Pair("bid", if (isBidding) "bidint" else "int"),
                    Pair("plat", plat.toString())
                )
                Middleware.cache.showInterstitial(tag, activity, "openad_op",
                    SceneAdCallback(true, sceneId,
                        OpenAdCloseListener(callback)))
            }
            Ecpm.AdType.NATIVE -> {
                if (!AdGate.canShow()) { callback.onFailed(); return }
                if (!ActivityTracker.isForeground) {
                    callback.onFailed(); return
                }
                if (!Middleware.hasNativeAd(tag)) { callback.onFailed(); return }
                val sceneId = "openad_nat"
                f_2.a(1, sceneId)
                Middleware.dismissScene("openad_op")
                AdEventLogger.log(sceneId, "suc", startTime)
                StatsLogger.logEventWithSubBehavior(
                    "adscene_show_times",
                    Pair("scene", sceneId),
                    Pair("bid", if (isBidding) "bidnat" else "nat"),
                    Pair("plat", plat.toString())
                )
                // The ref starts empty and is passed to OpenNativeAd along with the winner and
                // callback.
                val counted = Ref.ObjectRef<AdInstance?>()
                val ad = OpenNativeAd(counted, tag, winner, callback)
                // The ad is stored on SoundActivity.pendingAd before that activity is started, so
                // it is in place when the activity launches.
                SoundActivity.pendingAd = ad
                activity.startActivity(Intent(activity, SoundActivity::class.java))
            }
            else -> {
                OpenAdReporter.reportOpenResult(tag, openId, startTime, callback)
            }
        }
    }

    suspend fun awaitResult(tag: String, callback: AdCallback): String {
        // If the ad is already loaded, the method waits 500 ms and reports "suc" without polling.
        val inst = Middleware.isLoaded(tag)

        if (inst) {
            delay(500)
            return "suc"
        }

        // Phase 1: up to 4s in 50ms steps, stop as soon as loading has finished
        var t = 0
        while (t < 4000) {
            val inst2 = Middleware.isLoaded(tag)
            val rewarded1 = Middleware.cache.isAdLoaded(tag)
            // Phase 1 ends only when the cache reports a load; the answer then depends on
            // isLoaded. Progress rises linearly to 0.7, for example 2000 ms gives 2000/4000*0.7 =
            // 0.35.
            if (rewarded1) return if (inst2) "suc" else "fail"
            delay(50)
            t += 50
            callback.onProgress(t.toFloat() / 4000 * 0.7f)
        }

        // Phase 2: 8s slow-wait after fail window (total 12s)
        t = 0
        while (t < 8000) {
            val inst2 = Middleware.isLoaded(tag)
            val rewarded1 = Middleware.cache.isAdLoaded(tag)
            // Here either flag ends the wait. Progress moves from 0.7 to 1.0, for example 4000 ms
            // into this phase gives 0.7 + 0.5*0.3 = 0.85.
            if (inst2 || rewarded1) return if (inst2) "suc" else "fail"
            delay(50)
            t += 50
            callback.onProgress(0.7f + (t.toFloat() / 8000) * 0.3f)
        }
        // After 4 s plus 8 s with neither flag set, progress is forced to 1 and "timeout" is
        // returned.
        callback.onProgress(1f)
        return "timeout"
    }
}
