/*
 * Turns middleware ad events into AdCallback calls. A load reports a non-native display, a close
 * or any error ends the flow, and shown and click events are ignored.
 */
package ad.scene.open

import ad.callback.AdCallback
import ad.middleware.MidwareAdCallback

class OpenAdCloseListener(private val callback: AdCallback): MidwareAdCallback{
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
