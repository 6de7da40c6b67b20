/*
 * Keeps ad showing and app lifecycle hooks in one singleton over several ad pools (interstitial,
 * rewarded, banner, native). Every public entry point first suspends in checkInit, so no work
 * starts until initDone is true or the wait runs out. Each show method wraps the caller's callback
 * and takes a loader from its pool. It then picks a shared adapter by network id and runs a fixed
 * chain of checks, reporting the first failure through loader.onShowFailed. On success it launches
 * the show on the main thread. onBackground and onForeground both walk the same five factory
 * caches and notify each listener that reports ready.
 */
package app.adinit

import app.registry.AdHolderRegistry
import ad.bridge.AdListenerAdapter
import ad.bridge.RewardedManager
import ad.middleware.AdCallback
import app.ads3.SceneAdCallback
import app.ads3.TrackingAdCallback
import ads2.AdCallbackAdapter
import ads2.AdConstants
import ads2.ResourceHolder
import ads3.AdEventForwarder
import ads3.InterstitialManager
import app.ads2.AdHelper
import app.ads2.AdLoader2
import app.ads2.AdResultCode
import app.ads2.AdSourceLoader
import app.ads2.AdState
import app.ads2.AdTypedCache
import app.ads2.AdLogger
import app.ads2.AppOpenLoader
import app.ads2.AdWaterfallLoader
import app.ads2.BannerAdapterFactory
import app.ads2.BidderFactory
import app.ads2.EmptyAdapter
import app.ads2.EventReporter
import app.ads2.FacebookBidder
import app.ads2.NativeAdPool
import app.ads2.RewardAdapterFactory
import app.ads2.RewardedAdPool
import app.ads2.ShowAdCoroutine
import app.ads2.ShowAdScheduler
import app.ads2.ShowCoroutine
import app.ads2.ShowJob
import app.ads2.SplashAdapterFactory
import app.ads2.TopOnInitializer
import app.ads2.AdLoaderFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.openmediation.sdk.api.nativead.AdIconView
import com.openmediation.sdk.api.nativead.MediaView
import com.phonetracker.location.share.R
import events.LogEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import logging.LogHelper
import logging.NativeResult
import logging.NativeShowCallback
import app.layout.NativeAdLayout2

object OmManager {
    /**
     * Makes concurrent checkInit callers take turns, so only one of them runs the polling loop at
     * a time.
     */
    val initMutex = Mutex()
    /**
     * Null and false are treated the same; only true counts as done, and checkInit sets it true
     * once the wait ends.
     */
    var initDone: Boolean? = null

    // Polls for up to 15 s, then treats initialisation as done either way.
    suspend fun checkInit(tag: String) {
        // Fast path without the lock; once initDone is true, later calls return at once.
        if (initDone == true) return
        initMutex.lock()
        try {
            // Checked again under the lock, because another caller may have finished the wait
            // while this one was blocked in lock().
            if (initDone != true) {
                var wait = 0
                // Checks every 100 ms; the loop ends early if initDone becomes true, otherwise
                // after 150 iterations, when wait reaches 15000.
                while (wait < 15000 && initDone != true) {
                    delay(100)
                    wait += 100
                }
                // Runs even when the loop ended by timeout, so every later call takes the fast
                // path.
                initDone = true
            }
        } finally {
            // In finally, so the mutex is released even if delay is cancelled, and waiting callers
            // are not left blocked.
            initMutex.unlock()
        }
    }

    /**
     * Reports loaded whenever the interstitial controller has a config.
     */
    fun isAdLoaded(tag: String): Boolean {
        return InterstitialManager.getController().getConfig() != null
    }

    suspend fun loadInt(tag: String) {
        checkInit("")
        InterstitialManager.setLoaded(tag, true)
    }

    suspend fun loadNative(tag: String) {
        checkInit("")
        LogHelper.logWithTag(tag)
    }

    /**
     * Sets AdState.sdkReady and then calls onClosed on every ready listener in the five factory
     * caches; null entries and listeners that are not ready are skipped by the ?. and == true
     * test.
     */
    suspend fun onBackground() {
        checkInit("")
        AdState.sdkReady = true
        for (listener in BidderFactory.INSTANCE.cache.values) {
            if (listener?.isReady() == true) {
                listener.onClosed()
            }
        }
        for (listener in SplashAdapterFactory.instance.cache.values) {
            if (listener?.isReady() == true) {
                listener.onClosed()
            }
        }
        for (listener in RewardAdapterFactory.instance.cache.values) {
            if (listener?.isReady() == true) {
                listener.onClosed()
            }
        }
        for (listener in AdLoaderFactory.INSTANCE.cache.values) {
            if (listener?.isReady() == true) {
                listener.onClosed()
            }
        }
        for (listener in BannerAdapterFactory.instance.cache.values) {
            if (listener?.isReady() == true) {
                listener.onClosed()
            }
        }
    }

    /**
     * Returns how many of the two formats have a config, from 0 to 2. For example, an interstitial
     * config with no rewarded config gives 1 and marks only the rewarded manager as not loaded for
     * this tag.
     */
    suspend fun onBackgroundLoop(tag: String): Int {
        checkInit(tag)
        var loadedCount = 0
        if (isAdLoaded(tag)) {
            loadedCount++
        } else {
            InterstitialManager.setLoaded(tag, false)
        }
        if (RewardedManager.getController().getConfig() != null) {
            loadedCount++
        } else {
            RewardedManager.setLoaded(tag, false)
        }
        return loadedCount
    }

    /**
     * Clears sdkReady, may report a quick-return event, resets the recorded time, and notifies
     * ready listeners through onLoadComplete(true). It then marks the interstitial and rewarded
     * managers loaded and ends with a new ad request.
     */
    suspend fun onForeground() {
        checkInit("")
        AdState.sdkReady = false
        // Milliseconds since AdState.timeoutMillis was recorded. After the reset below it is 0, so
        // this difference is the full wall-clock time and stays far above 5000 until a new time is
        // stored.
        val totalToSdkMs = System.currentTimeMillis() - AdState.timeoutMillis
        // Less than 5 s since the recorded time: report an ad_error_click event.
        if (totalToSdkMs < 5000L) {
            // The event is built only when a config is present; with no config nothing is tracked,
            // but the reset and notifications below still run.
            val configStatus = AdState.adConfig
            if (configStatus != null) {
                val eventTime = System.currentTimeMillis()
                val eventVal = AdState.appSecret
                val localLoadDelayMs = configStatus.sourceTag
                val localSendDelayMs = configStatus.priority
                // For example, a time recorded 3000 ms ago passes the check, and 3000 is sent
                // under the i0hr key. A missing tracker drops the event silently through the ?.
                // call.
                val event = JsonObject()
                event.addProperty("wjps", "ad_error_click")
                event.addProperty("timestamp", eventTime)
                event.addProperty("o5st", eventVal)
                event.addProperty("ghnc", configStatus.loadId)
                event.addProperty("uzgl", configStatus.network)
                event.addProperty("fh1t", configStatus.format)
                event.addProperty("qvwz", configStatus.format)
                event.addProperty("ya2b", localLoadDelayMs)
                event.addProperty("ahza", localSendDelayMs)
                event.addProperty("hd87", configStatus.placement)
                event.addProperty("i0hr", totalToSdkMs)
                val trk = AdState.tracker
                trk?.track(event)
            }
        }

        // The reset comes after the check, so one recorded time can produce at most one event.
        // Without it, every later return to the foreground would be compared against the old time.
        AdState.timeoutMillis = 0L
        // The same five caches as onBackground, in the same order, but each ready listener gets
        // onLoadComplete(true) here instead of onClosed.
        for (listener in BidderFactory.INSTANCE.cache.values) {
            if (listener?.isReady() == true) {
                listener.onLoadComplete(true)
            }
        }
        for (listener in SplashAdapterFactory.instance.cache.values) {
            if (listener?.isReady() == true) {
                listener.onLoadComplete(true)
            }
        }
        for (listener in RewardAdapterFactory.instance.cache.values) {
            if (listener?.isReady() == true) {
                listener.onLoadComplete(true)
            }
        }
        for (listener in AdLoaderFactory.INSTANCE.cache.values) {
            if (listener?.isReady() == true) {
                listener.onLoadComplete(true)
            }
        }
        for (listener in BannerAdapterFactory.instance.cache.values) {
            if (listener?.isReady() == true) {
                listener.onLoadComplete(true)
            }
        }
        val tagInt: String = ""
        InterstitialManager.setLoaded(tagInt, true)
        RewardedManager.setLoaded(tagInt, true)
        val tagNat: String = ""
        LogHelper.logWithTag(tagNat)
        val eventStr = " " + AdConstants.errorCode
        val logEvent = LogEvent(eventStr)
        // Runs last, after the listeners and both managers have been updated.
        AdConstants.helper.requestAd(true, logEvent)
    }

    /**
     * Returns a ResourceHolder even when no ad was available, in which case it wraps a null
     * loader. Failures found here are delivered synchronously through the loader before the
     * function returns.
     */
    suspend fun showBanner(
        tag: String,
        activity: AppCompatActivity,
        container: FrameLayout,
        sceneId: String,
        callback: TrackingAdCallback
    ): ResourceHolder {
        checkInit("")
        // The wrapped callback goes into consume and the loader, or into the pool's cache when no
        // loader is free.
        val wrappedCallback = AdCallbackAdapter(tag + " " + AdConstants.errorCode, callback)
        // A hard cast; if helper.source is not a RewardedAdPool, a ClassCastException is thrown
        // before any callback is reached.
        val pool = AdConstants.helper.source as RewardedAdPool
        // A null result means the pool had no loader to hand out, and the whole show block is
        // skipped.
        val loader = pool.consume(wrappedCallback) as AdLoader2?
        var adapter: AdHelper? = null
        if (loader != null) {
            loader.adData = wrappedCallback
            val config = loader.adData2
            config.sceneId = sceneId
            EventReporter.reportShowRequest(config)
            val bInfo = loader.adRequest
            if (bInfo != null) {
                // Only network ids 4, 11 and 26 map to an adapter, each created once in
                // AdHolderRegistry and shared by all show methods. Any other id, or a null
                // adRequest, leaves adapter null and ends in error -20008.
                when (bInfo.network) {
                    4 -> {
                        if (AdHolderRegistry.emptyAdapter == null) {
                            AdHolderRegistry.emptyAdapter = EmptyAdapter()
                        }
                        adapter = AdHolderRegistry.emptyAdapter
                    }

                    11 -> {
                        if (AdHolderRegistry.facebookBidder == null) {
                            AdHolderRegistry.facebookBidder = FacebookBidder()
                        }
                        adapter = AdHolderRegistry.facebookBidder
                    }

                    26 -> {
                        if (AdHolderRegistry.topOnInitializer == null) {
                            AdHolderRegistry.topOnInitializer = TopOnInitializer()
                        }
                        adapter = AdHolderRegistry.topOnInitializer
                    }
                }
            }
            // The checks run in order and only the first failure is reported: adapter not
            // available (-20008), load state not OM_SUCCESS (-20009), view time reached (-20010),
            // then no inner adapter object (-20011).
            if (adapter != null && adapter.isAvailable()) {
                if (loader.omState != AdResultCode.OM_SUCCESS) {
                    loader.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD")
                } else if (loader.isViewTimeReached()) {
                    loader.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED")
                } else {
                    val adapterObj = loader.adapter
                    if (adapterObj != null) {
                        // The show job is cast to a suspend block and launched on
                        // Dispatchers.Main, so it runs after this function returns, on the main
                        // thread the view work needs.
                        GlobalScope.launch(Dispatchers.Main, block = ShowJob(adapterObj, activity, container, loader, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        loader.onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
                    }
                }
            } else {
                loader.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
            }
        }
        // Runs whether or not the show succeeded, since the loader was already taken from the
        // pool.
        if (loader != null) {
            pool.cache.checkPeerReady(loader)
        } else {
            // With no loader, the callback is stored under the pool key instead.
            pool.cache.cacheCallback(pool.key, wrappedCallback)
        }
        return ResourceHolder(loader)
    }

    suspend fun showInterstitial(
        tag: String,
        activity: AppCompatActivity,
        sceneId: String,
        callback: SceneAdCallback
    ) {
        checkInit("")
        // The log tag combines the caller tag, the scene id in brackets and the manager's suffix.
        val wrappedCallback = AdEventForwarder("$tag[$sceneId] ${InterstitialManager.suffix}", callback)
        val pool = InterstitialManager.getController().source as AdTypedCache
        // A pool whose source is not an AdTypedCache throws here. A null loader skips all checks
        // below.
        val loader = pool.consume(wrappedCallback) as AdWaterfallLoader?
        var adapter: AdHelper? = null
        if (loader != null) {
            loader.adData = wrappedCallback
            val config = loader.adData2
            config.sceneId = sceneId
            EventReporter.reportShowRequest(config)
            val bInfo = loader.adRequest
            if (bInfo != null) {
                when (bInfo.network) {
                    4 -> {
                        if (AdHolderRegistry.emptyAdapter == null) {
                            AdHolderRegistry.emptyAdapter = EmptyAdapter()
                        }
                        adapter = AdHolderRegistry.emptyAdapter
                    }

                    11 -> {
                        if (AdHolderRegistry.facebookBidder == null) {
                            AdHolderRegistry.facebookBidder = FacebookBidder()
                        }
                        adapter = AdHolderRegistry.facebookBidder
                    }

                    26 -> {
                        if (AdHolderRegistry.topOnInitializer == null) {
                            AdHolderRegistry.topOnInitializer = TopOnInitializer()
                        }
                        adapter = AdHolderRegistry.topOnInitializer
                    }
                }
            }
            if (adapter != null && adapter.isAvailable()) {
                if (loader.omState != AdResultCode.OM_SUCCESS) {
                    loader.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD")
                } else if (loader.isViewTimeReached()) {
                    loader.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED")
                } else {
                    val adapterObj = loader.currentLoader
                    if (adapterObj != null) {
                        // This format takes the loader's currentLoader and ShowAdCoroutine, which
                        // is given no container.
                        GlobalScope.launch(Dispatchers.Main, block = ShowAdCoroutine(loader, adapterObj, activity, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        loader.onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
                    }
                }
            } else {
                loader.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
            }
        }
        // Only the loader path is handled here; a null loader is not passed to cacheCallback as it
        // is in showBanner and showNative.
        if (loader != null) {
            pool.cache.checkPeerReady(loader)
        }
    }

    suspend fun showNative(
        tag: String,
        activity: AppCompatActivity,
        container: ViewGroup,
        displayStyle: Int,
        sceneId: String,
        callback: AdCallback
    ): NativeResult {
        checkInit("")
        // Any displayStyle other than 10 or 11, including 1, falls back to layout_streamer.
        var layout: Int = R.layout.layout_streamer
        when (displayStyle) {
            1 -> {
                layout = R.layout.layout_streamer
            }

            10 -> {
                layout = R.layout.layout_sound
            }

            11 -> {
                layout = R.layout.layout_inset
            }
        }
        val inflater = LayoutInflater.from(activity)
        // Inflated without a parent; attached to NativeAdLayout2 below as wide as its container, and
        // handed to the container later by ShowCoroutine.
        val adView = inflater.inflate(layout, null as ViewGroup?) as ViewGroup
        // The views are looked up by id in the inflated layout and registered with NativeAdLayout2
        // below.
        val titleView = adView.findViewById<View>(R.id.ad_title)
        val descView = adView.findViewById<View>(R.id.ad_desc)
        val actionView = adView.findViewById<View>(R.id.ad_btn)
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        val iconView = adView.findViewById<AdIconView>(R.id.ad_icon_media)
        val flagView = adView.findViewById<TextView>(R.id.ad_badge)
        // The layout is built before the pool is asked for a loader, so inflation happens even
        // when no native ad is available.
        val layout2 = NativeAdLayout2(activity)
        layout2.addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        layout2.setTitleView(titleView)
        layout2.setDescView(descView)
        layout2.setAdIconView(iconView)
        layout2.setCallToActionView(actionView)
        layout2.setMediaView(mediaView)
        layout2.setAdFlagView(flagView)
        // The wrapper's tag uses LogHelper.tagSuffix, and the pool comes from
        // LogHelper.logger.source cast to NativeAdPool.
        val wrappedCallback = NativeShowCallback(tag + " " + LogHelper.tagSuffix, callback)
        val pool = LogHelper.logger.source as NativeAdPool
        val loader = pool.consume(wrappedCallback) as AdSourceLoader?
        var adapter: AdHelper? = null
        if (loader != null) {
            loader.adData = wrappedCallback
            val config = loader.adData2
            config.sceneId = sceneId
            EventReporter.reportShowRequest(config)
            val bInfo = loader.adRequest
            if (bInfo != null) {
                when (bInfo.network) {
                    4 -> {
                        if (AdHolderRegistry.emptyAdapter == null) {
                            AdHolderRegistry.emptyAdapter = EmptyAdapter()
                        }
                        adapter = AdHolderRegistry.emptyAdapter
                    }

                    11 -> {
                        if (AdHolderRegistry.facebookBidder == null) {
                            AdHolderRegistry.facebookBidder = FacebookBidder()
                        }
                        adapter = AdHolderRegistry.facebookBidder
                    }

                    26 -> {
                        if (AdHolderRegistry.topOnInitializer == null) {
                            AdHolderRegistry.topOnInitializer = TopOnInitializer()
                        }
                        adapter = AdHolderRegistry.topOnInitializer
                    }
                }
            }
            if (adapter != null && adapter.isAvailable()) {
                if (loader.omState != AdResultCode.OM_SUCCESS) {
                    loader.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD")
                } else if (loader.isViewTimeReached()) {
                    loader.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED")
                } else {
                    val adapterObj = loader.loader
                    if (adapterObj != null) {
                        // ShowCoroutine receives both the caller's container and the prepared
                        // NativeAdLayout2.
                        GlobalScope.launch(Dispatchers.Main, block = ShowCoroutine(adapterObj, activity, container, layout2, loader, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        loader.onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
                    }
                }
            } else {
                loader.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
            }
        }
        if (loader != null) {
            pool.cache.checkPeerReady(loader)
        } else {
            pool.cache.cacheCallback(pool.key, wrappedCallback)
        }
        // Wraps the loader, which is null when the pool had nothing to hand out.
        return NativeResult(loader)
    }

    /**
     * Same flow as showInterstitial, but it goes through RewardedManager, AdLogger, AppOpenLoader
     * and its currentAdapter, and launches ShowAdScheduler.
     */
    suspend fun showRewarded(
        tag: String,
        activity: AppCompatActivity,
        sceneId: String,
        callback: SceneAdCallback
    ) {
        checkInit("")
        // The tag format matches showInterstitial's and uses RewardedManager.suffix.
        val wrappedCallback = AdListenerAdapter("$tag[$sceneId] ${RewardedManager.suffix}", callback)
        val pool = RewardedManager.getController().source as AdLogger
        val loader = pool.consume(wrappedCallback) as AppOpenLoader?
        var adapter: AdHelper? = null
        if (loader != null) {
            loader.adData = wrappedCallback
            val config = loader.adData2
            config.sceneId = sceneId
            EventReporter.reportShowRequest(config)
            val bInfo = loader.adRequest
            if (bInfo != null) {
                when (bInfo.network) {
                    4 -> {
                        if (AdHolderRegistry.emptyAdapter == null) {
                            AdHolderRegistry.emptyAdapter = EmptyAdapter()
                        }
                        adapter = AdHolderRegistry.emptyAdapter
                    }

                    11 -> {
                        if (AdHolderRegistry.facebookBidder == null) {
                            AdHolderRegistry.facebookBidder = FacebookBidder()
                        }
                        adapter = AdHolderRegistry.facebookBidder
                    }

                    26 -> {
                        if (AdHolderRegistry.topOnInitializer == null) {
                            AdHolderRegistry.topOnInitializer = TopOnInitializer()
                        }
                        adapter = AdHolderRegistry.topOnInitializer
                    }
                }
            }
            if (adapter != null && adapter.isAvailable()) {
                if (loader.omState != AdResultCode.OM_SUCCESS) {
                    loader.onShowFailed(-20009, "ERROR_AD_SHOW_NO_LOAD")
                } else if (loader.isViewTimeReached()) {
                    loader.onShowFailed(-20010, "ERROR_AD_SHOW_EXPIRED")
                } else {
                    val adapterObj = loader.currentAdapter
                    if (adapterObj != null) {
                        GlobalScope.launch(Dispatchers.Main, block = ShowAdScheduler(loader, adapterObj, activity, null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        loader.onShowFailed(-20011, "ERROR_AD_SHOW_NULL")
                    }
                }
            } else {
                loader.onShowFailed(-20008, "ERROR_AD_SHOW_SDK_NO_INIT")
            }
        }
        // As in showInterstitial, a null loader gets no cacheCallback here.
        if (loader != null) {
            pool.cache.checkPeerReady(loader)
        }
    }
}
