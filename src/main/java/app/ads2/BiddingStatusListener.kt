/*
 * Watches per-source bidding status on a SplashAdapter and reacts only to sources whose network id
 * maps to 4. A filled bid reads the price after a short delay and passes it to
 * adapter.onPriceReady, falling back to 0.0 when the fill info or splash ad is missing. A failed
 * bid calls onExpire on the adapter's callback, and the other status events are ignored.
 */
package app.ads2

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BiddingStatusListener(
    val adapter: SplashAdapter,
    tag: String
) : ATAdSourceStatusListener {

    override fun onAdSourceLoadFilled(fillInfo: ATAdInfo?) {}

    override fun onAdSourceBiddingFilled(fillInfo: ATAdInfo?) {
        // A null fill info counts as network 26 before mapping.
        val networkId = fillInfo?.networkFirmId ?: 26
        val mappedId = AdPriceUtils.mapNetworkId(networkId)
        if (mappedId != 4) return

        if (fillInfo != null) {
            GlobalScope.launch {
                // Runs on a background coroutine and reads splashAd only after 30 ms, so the price
                // comes from whatever splashAd holds at that point.
                delay(30L)
                val listener = adapter.splashAd
                if (listener != null) {
                    adapter.price = AdPriceUtils.findAdsourcePrice(listener, fillInfo, "c")
                    adapter.onPriceReady(adapter.price)
                } else {
                    adapter.onPriceReady(0.0)
                }
            }
        } else {
            adapter.onPriceReady(0.0)
        }
    }

    override fun onAdSourceAttempt(attempt: ATAdInfo?) {}

    override fun onAdSourceLoadFail(failInfo: ATAdInfo?, error: AdError?) {}

    override fun onAdSourceBiddingFail(failInfo: ATAdInfo?, error: AdError?) {
        val networkId = failInfo?.networkFirmId ?: 26
        val mappedId = AdPriceUtils.mapNetworkId(networkId)
        if (mappedId == 4) {
            adapter.callback?.onExpire()
        }
    }

    override fun onAdSourceBiddingAttempt(attempt: ATAdInfo?) {}
}
