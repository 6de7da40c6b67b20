/*
 * Fills an ad slot with either a native ad or a banner, whichever has the higher eCPM. `loadAd`
 * gates on the click limit and on `showing`, then `showBanner` compares the local native eCPM with
 * the cached config price, or -1.0 when there is none. The winner is shown through
 * `ShowNativeAdCoroutine` or through `loadBanner` via `Middleware.cache`. After each successful
 * banner show, it waits 30 s and calls `showBanner` again, so the slot keeps refreshing. Once
 * `detached` is true, both paths stop loading. `adView` holds the current banner and is destroyed
 * before each replacement.
 */
package com.syrevel.tracker.ad.scene.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import ads.AdCallback
import ad.middleware.AdInstance
import ad.middleware.Middleware
import ads2.AdConstants
import logging.LogHelper
import ad.middleware.Ecpm
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Dispatchers
import com.anythink.expressad.advanced.c.f_2
import com.phonetracker.location.share.R
import databinding.LayoutAdBannerBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.limit.AdClickLimit
import banner.ShowNativeAdCoroutine
import placement.BannerPlacement
import app.ads3.TrackingAdCallback
import kotlin.coroutines.coroutineContext

class BannerView @JvmOverloads constructor(context: Context, atts: AttributeSet?) : FrameLayout(context, atts) {

    internal val binding: LayoutAdBannerBinding
    /**
     * Set once in `loadAd` and never cleared here, so `loadAd` takes effect only once per view.
     */
    private var showing = false
    internal var adView: AdInstance? = null
    /**
     * Once true, `loadBanner` and the native branch of `showBanner` return early, which ends the
     * refresh cycle.
     */
    internal var detached = false

    init {
        // Inflate layout_ad_banner into this view and bind its container
        val view = LayoutInflater.from(context).inflate(R.layout.layout_ad_banner, this, false)
        // Inflated without attaching so the root can be added and kept as the binding's
        // `LinearLayout`.
        addView(view)
        val adContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_container)
        if (adContainer == null) {
            val resourceName = view.resources.getResourceName(R.id.ad_container)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = LayoutAdBannerBinding(view as LinearLayout, adContainer)
    }

    /**
     *  callback 不为空则为立即显示
     */
    private fun loadBanner(tag: String, activity: AppCompatActivity, throughCache: Boolean, adScene: BannerPlacement, callback: (() -> Unit)?) {
        if (detached) {
            return
        }
        // Fresh loads from `showBanner` pass `false`. Reloads from `onReloadNeeded` pass `true`,
        // so they are not tracked again.
        if (!throughCache) {
            trackShow(adScene, true)
        }
        // The callback runs before the load starts and only when a config is cached.
        if (AdConstants.helper.getConfig() != null) {
            callback?.invoke()
        }
        // Any previous banner is destroyed before the new request replaces `adView`.
        adView?.destroy()
        activity.lifecycleScope.launch {
            adView = Middleware.cache.showBanner(tag, activity, binding.adContainer, adScene.adId, TrackingAdCallback(adScene.adId, object : AdCallback {
                override fun onAdClose() {
                }

                override fun onReloadNeeded() {
                    loadBanner(tag, activity, true, adScene, callback)
                }

                override fun onAdShowSuccess() {
                    activity.lifecycleScope.launch {
                        delay(30000L)
                        // Show again once the activity is at least started, on the immediate main dispatcher
                        val lifecycle = activity.lifecycle
                        val dispatcher = Dispatchers.Main.immediate
                        // On the main thread, no dispatch is needed, so the state is checked
                        // directly. DESTROYED throws, STARTED or RESUMED runs now, and CREATED
                        // falls through to waiting.
                        val dispatchNeeded = dispatcher.isDispatchNeeded(coroutineContext)
                        var runNow = false
                        if (!dispatchNeeded) {
                            val currentState = lifecycle.currentState
                            if (currentState == Lifecycle.State.DESTROYED) {
                                throw LifecycleDestroyedException()
                            }
                            runNow = currentState >= Lifecycle.State.STARTED
                        }
                        if (runNow) {
                            showBanner(activity, adScene, tag)
                        } else {
                            // This suspends until at least STARTED and throws if the lifecycle is
                            // destroyed first.
                            lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                                showBanner(activity, adScene, tag)
                            }
                        }
                    }
                }

                override fun onAdClicked() {
                    // When no click is left for "banner", the slot is hidden, and `detached` stops
                    // the pending refresh and reloads.
                    if (!AdClickLimit.tryConsumeClick("banner")) {
                        visibility = GONE
                        detached = true // 防止重新加载
                    }
                }

                override fun onAdShowFailed(code: Int, message: String) {
                }
            }))
        }
    }

    fun loadAd(activity: AppCompatActivity, adScene: BannerPlacement) {
        // This prefix also serves as the banner tag passed to `loadBanner`.
        val logPrefix = "[show][${adScene.adId}] "
        if (!AdClickLimit.canShowAd("banner")) {
            return
        }
        if (showing) {
            return
        }
        showing = true
        showBanner(activity, adScene, logPrefix)
    }

    internal fun showBanner(activity: AppCompatActivity, adScene: BannerPlacement, logPrefix: String) {
        val localEcpm = Middleware.nativeEcpm(logPrefix)
        val cachedAd = AdConstants.helper.getConfig()
        val cloudEcpm = if (cachedAd != null) {
            Ecpm(Ecpm.AdType.BANNER, cachedAd.price, cachedAd.network)
        } else {
            Ecpm(Ecpm.AdType.BANNER, -1.0, 4)
        }
        // Strictly greater wins. With no config, a local 1.5 beats -1.0 and goes native, while
        // equal values take the banner path.
        if (localEcpm.ecpm > cloudEcpm.ecpm) {
            if (detached) {
                return
            }
            trackShow(adScene, false)
            visibility = VISIBLE
            adView?.destroy()
            activity.lifecycleScope.launch { ShowNativeAdCoroutine(activity, this@BannerView, adScene, logPrefix).doShowNative() }
        } else {
            loadBanner(logPrefix, activity, false, adScene) {
                visibility = VISIBLE
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This is set before destroying, so in-flight callbacks and the 30 s refresh return
        // instead of loading into a detached view.
        detached = true
        adView?.destroy()
    }

    companion object {
        fun trackShow(adScene: BannerPlacement, newLoad: Boolean) {
            f_2.a(3, adScene.adId)
            // Fresh banner loads are recorded on the banner pool; native shows in the slot on the
            // native pool.
            if (newLoad) {
                AdConstants.helper.source.report(adScene.adId)
            } else {
                LogHelper.logger.source.report(adScene.adId)
            }
        }
    }

}
