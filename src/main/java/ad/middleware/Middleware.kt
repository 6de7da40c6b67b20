/*
 * Gives the ad layer one entry point. It loads, checks and shows cached interstitial and native
 * ads through OmManager, and reads ecpm from the current interstitial or native config. It also
 * starts revenue reporting on an IO coroutine.
 */
package ad.middleware

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import ads.revenue.ShownTrackCoroutine
import ads3.InterstitialManager
import app.adinit.OmManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogHelper

/**
 * 广告中介 API。
 *
 * - loadInterstitialScene / reportAdEvent      —— 加载 + 上报
 * - loadBanner                                 —— 在容器中展示 native
 * - intEcpm / nativeEcpm / hasNativeAd         —— ecpm 与缓存查询
 */
object Middleware {

    val cache = OmManager

    fun isLoaded(tag: String): Boolean = cache.isAdLoaded(tag)

    /**
     * Takes price and network from the interstitial controller's config. When there is no config,
     * it falls back to ecpm -1.0 and platform 4.
     */
    fun intEcpm(tag: String): Ecpm =
        InterstitialManager.getController().getConfig()?.let { Ecpm(Ecpm.AdType.INT, it.price, it.network) }
            ?: Ecpm(Ecpm.AdType.INT, -1.0, 4)

    /**
     * Uses the same fallback as intEcpm, but reads the native config held by LogHelper.logger.
     */
    fun nativeEcpm(tag: String): Ecpm =
        LogHelper.logger.getConfig()?.let { Ecpm(Ecpm.AdType.NATIVE, it.price, it.network) }
            ?: Ecpm(Ecpm.AdType.NATIVE, -1.0, 4)

    /**
     * Checks the same config that nativeEcpm reads, so false at that moment matches nativeEcpm's
     * fallback.
     */
    fun hasNativeAd(tag: String): Boolean = LogHelper.logger.getConfig() != null

    suspend fun loadInterstitialScene(scene: String) {
        // The interstitial load runs first, and the native load starts only after it returns,
        // since they are sequential calls in this coroutine.
        cache.loadInt(scene)
        cache.loadNative(scene)
    }

    /** 异步启动广告收益上报协程。 */
    @JvmStatic
    fun reportAdEvent(money: Double, adType: Int, platform: Int, afterType: Int, adId: String) {
        // Each call creates a fresh IO scope and does not keep it. The caller returns at once, and
        // the launched job cannot be cancelled from here.
        CoroutineScope(Dispatchers.IO).launch { ShownTrackCoroutine(money, adType, platform, afterType, adId) }
    }

    fun dismissScene(sceneId: String) {
        LogHelper.logger.source.report(sceneId)
    }

    /** 在容器中展示 native 广告，交由缓存层处理。 */
    suspend fun loadBanner(
        scene: String,
        activity: AppCompatActivity,
        container: ViewGroup,
        height: Int,
        adUnitId: String,
        callback: AdCallback,
    ): AdInstance = cache.showNative(scene, activity, container, height, adUnitId, callback)
}
