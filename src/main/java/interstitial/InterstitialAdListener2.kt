/*
 * Maps ad events onto an optional SceneCallback: an error or a close both report onDismissed, a
 * shown ad reports onShown(false), and load and click events do nothing.
 */
package interstitial

import ad.middleware.AdCallback
import scene.SceneCallback

class InterstitialAdListener2(val callback: SceneCallback?) : AdCallback {

    override fun onAdLoaded() {
    }

    override fun onAdError(code: Int, message: String) {
        callback?.onDismissed()
    }

    override fun onAdShown() {
        callback?.onShown(false)
    }

    override fun onAdClicked() {
    }

    override fun onAdClose() {
        callback?.onDismissed()
    }

}
