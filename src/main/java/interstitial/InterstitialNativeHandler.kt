/*
 * Shows an ad as a banner in a given container and stores the resulting AdInstance in stateRef,
 * which the caller shares, so that release can destroy it later. Only the shown event is
 * forwarded, as onShown(true), and release always reports onDismissed. Because the instance is
 * stored inside a coroutine, release should come after show's coroutine has completed the
 * assignment if the ad is to be destroyed.
 */
package interstitial

import ad.middleware.AdCallback
import ad.middleware.AdInstance
import ad.middleware.Ecpm
import ad.middleware.Middleware
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads3.AdContainer
import app.ads3.SceneAdCallback
import kotlinx.coroutines.launch
import scene.SceneCallback
import kotlin.jvm.internal.Ref

class InterstitialNativeHandler(
    val stateRef: Ref.ObjectRef<AdInstance?>,
    val tag: String,
    val placementId: String,
    val sceneListener: Ecpm,
    val callback: SceneCallback?,
) : AdContainer() {

    override fun release() {
        // If show never ran or its coroutine has not stored the instance yet, nothing is
        // destroyed, but onDismissed is still reported.
        stateRef.element?.destroy()
        callback?.onDismissed()
    }

    override fun show(activity: AppCompatActivity, container: FrameLayout) {
        // The launch is tied to the activity's lifecycle, so it is cancelled when the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            stateRef.element = Middleware.loadBanner(tag, activity, container, 11, placementId, SceneAdCallback(false, placementId, object : AdCallback {
                override fun onAdLoaded() {
                }

                override fun onAdError(code: Int, message: String) {
                }

                override fun onAdShown() {
                    // The inherited shown flag is set before the callback runs, so the callback
                    // already sees it as true.
                    shown = true
                    callback?.onShown(true)
                }

                override fun onAdClicked() {
                }

                override fun onAdClose() {
                }
            }))

        }
    }
}
