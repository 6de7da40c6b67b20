/*
 * Passes middleware ad events on to an AdCallback. A load reports a display flagged false, a close
 * and an error both finish the flow, and shown and click events are dropped.
 */
package ad.scene.open

import ad.callback.AdCallback
import ad.middleware.MidwareAdCallback

class OpenAdDismissListener(val callback: AdCallback) : MidwareAdCallback {
    override fun onAdShown() {

    }

    override fun onAdClose() {
        callback.onFinished()
    }

    override fun onAdClicked() {

    }

    override fun onAdLoaded() {

        callback.onDisplayed(false)
    }



    override fun onError(code: Int, msg: String) {
        callback.onFinished()
    }
}
