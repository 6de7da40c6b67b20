/*
 * Loads a native banner for the openad_op scene into a given container and reports its lifecycle
 * to an AdCallback. show starts the load inside the activity's lifecycle coroutine scope and puts
 * the loaded instance into adRef, which the caller shares. release then destroys that instance and
 * finishes the callback, so release should come after show.
 */
package ad.scene.open

import ad.callback.AdCallback
import ad.middleware.AdInstance
import ad.middleware.Ecpm
import ad.middleware.Middleware
import ad.middleware.MidwareAdCallback
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads3.AdContainer
import app.ads3.SceneAdCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class OpenNativeAd(
    private val adRef: Ref.ObjectRef<AdInstance?>,
    private val placementId: String,
    private val config: Ecpm,
    private val callback: AdCallback
) : AdContainer() {

    override fun show(activity: AppCompatActivity, bannerContainer: FrameLayout) {
        activity.lifecycleScope.launch {
            adRef.element = Middleware.loadBanner(
                placementId,
                activity,
                bannerContainer,
                10,
                "openad_op",
                SceneAdCallback(
                    true, "openad_nat", object : MidwareAdCallback {
                        override fun onAdClose() {}
                        override fun onAdLoaded() {
                            // Only a successful load marks the container as shown and reports a
                            // native display. Errors and closes are ignored here, so ending the
                            // flow is left to release.
                            shown = true
                            callback.onDisplayed(true)
                        }

                        override fun onAdShown() {}
                        override fun onAdClicked() {}
                        override fun onError(code: Int, msg: String) {}
                    }
                )
            )
        }
    }

    override fun release() {
        // If release runs before loadBanner returns, adRef is still null and nothing is destroyed,
        // but the callback is finished anyway.
        adRef.element?.destroy()
        callback.onFinished()
    }
}
