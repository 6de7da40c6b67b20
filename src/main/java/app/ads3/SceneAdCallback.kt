/*
 * Wraps another AdCallback for one ad position and forwards every event to it. Along the way it
 * records show times and reports shows and clicks to AdHolderRegistry, with the reported code
 * depending on trackEnabled. When AdClickLimit refuses a click, the app restarts on the main
 * thread, after the wrapped callback has already been told about the click.
 */
package app.ads3

import ad.middleware.AdCallback
import ads.limit.AdClickLimit
import app.util2.restartApp
import app.config2.AppConfig
import app.report.AdHolderRegistry
import app.time.Clock
import com.anythink.expressad.advanced.c.f_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SceneAdCallback(
    val trackEnabled: Boolean,
    val mPositionId: String,
    val mCallBack: AdCallback,
) : AdCallback {

    override fun onAdError(errorCode: Int, message: String) {
        mCallBack.onAdError(errorCode, message)
    }

    override fun onAdShown() {
        // The per-position timestamp and the shared interstitial-scene timestamp come from
        // separate Clock.now() calls, so the two may differ slightly.
        AppConfig.store.put(Clock.now(), "ad_scene_last_show_time_$mPositionId")

        AppConfig.adIntSceneLastShowTime = Clock.now()
        AppConfig.store.put(AppConfig.adIntSceneLastShowTime, "ad_int_scene_last_show_time")

        if (trackEnabled) {
            AdHolderRegistry.report(f_2.c(1), mPositionId)
        } else {
            AdHolderRegistry.report(f_2.c(6), mPositionId)
        }
        mCallBack.onAdShown()
    }

    override fun onAdClicked() {
        if (trackEnabled) {
            AdHolderRegistry.report(f_2.b(1), mPositionId)
        } else {
            AdHolderRegistry.report(f_2.b(6), mPositionId)
        }
        mCallBack.onAdClicked()
        // The refused click is still reported and forwarded before the restart is queued.
        if (!AdClickLimit.tryConsumeClick("open_interstitial")) {
            CoroutineScope(Dispatchers.Main).launch {
                restartApp()
            }
        }
    }

    override fun onAdLoaded() {
        mCallBack.onAdLoaded()
    }

    override fun onAdClose() {
        mCallBack.onAdClose()
    }
}
