/*
 * Wraps an AdCallback for one position, reports shows and clicks to AdHolderRegistry, then
 * forwards each event unchanged to the wrapped callback.
 */
package app.ads3

import ad.middleware.AdCallback
import app.report.AdHolderRegistry
import com.anythink.expressad.advanced.c.f_2

class TrackingAdCallback(
    val mPositionId: String,
    val mCallBack: AdCallback,
) : AdCallback {

    /**
     * This is constant false, so onAdShown and onAdClicked always take their else branches.
     */
    val trackEnabled: Boolean = false

    override fun onAdError(errorCode: Int, message: String) {
        mCallBack.onAdError(errorCode, message)
    }

    override fun onAdShown() {
        // Reporting happens before forwarding, so the registry records the event even if the
        // wrapped callback throws.
        if (trackEnabled) {
            AdHolderRegistry.report(f_2.c(2), mPositionId)
        } else {
            AdHolderRegistry.report(f_2.c(3), mPositionId)
        }
        mCallBack.onAdShown()
    }

    override fun onAdClicked() {
        if (trackEnabled) {
            AdHolderRegistry.report(f_2.b(2), mPositionId)
        } else {
            AdHolderRegistry.report(f_2.b(3), mPositionId)
        }
        mCallBack.onAdClicked()
    }

    override fun onAdLoaded() {
        mCallBack.onAdLoaded()
    }

    override fun onAdClose() {
        mCallBack.onAdClose()
    }
}
