/*
 * Passes bidding results from the banner's ad sources back to a BannerAdapter, ignoring attempts
 * and non-bidding fills or failures. Only sources whose mapped network id is 4 count, and a
 * missing firm id is mapped as 26. A filled bid sets the adapter's price and calls onPriceReady,
 * and a failed one calls the adapter callback's onExpire.
 */
package app.ads2

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BannerSourceListener(
    private val banner: BannerAdapter,
    placementKey: String
) : ATAdSourceStatusListener {

    override fun onAdSourceAttempt(adInfo: ATAdInfo?) {}

    override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) {}

    override fun onAdSourceLoadFail(adInfo: ATAdInfo?, error: AdError?) {}

    override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {
        val type = AdPriceUtils.mapNetworkId(adInfo?.networkFirmId ?: 26)
        if (type != 4) return
        if (adInfo != null) {
            // The price is read 30 ms later on GlobalScope's default dispatcher, so onPriceReady
            // runs off the calling thread; if the view was released by then, 0.0 is reported.
            GlobalScope.launch {
                delay(30)
                val view = banner.bannerView
                if (view != null) {
                    banner.price = AdPriceUtils.findAdsourcePrice(view, adInfo, "d")
                    banner.onPriceReady(banner.price)
                } else {
                    banner.onPriceReady(0.0)
                }
            }
        } else {
            banner.onPriceReady(0.0)
        }
    }

    override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, error: AdError?) {
        val type = AdPriceUtils.mapNetworkId(adInfo?.networkFirmId ?: 26)
        if (type != 4) return
        banner.callback?.onExpire()
    }

    override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {}
}
