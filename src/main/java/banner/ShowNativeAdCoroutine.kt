/*
 * Loads a banner ad into the BannerView's container through Middleware and stores the returned
 * view on the banner. The callback drives what follows: once an ad is shown, a coroutine waits 30
 * seconds and calls showBanner again, and a click refused by the "banner" click limit hides and
 * detaches the view.
 */
package banner

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import ads.limit.AdClickLimit
import ad.middleware.AdCallback
import ad.middleware.Middleware
import app.ads3.TrackingAdCallback
import placement.BannerPlacement
import com.syrevel.tracker.ad.scene.banner.BannerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShowNativeAdCoroutine(
    private val activity: AppCompatActivity,
    private val bannerView: BannerView,
    private val adData: BannerPlacement,
    private val placementId: String
) {

    suspend fun doShowNative(){
        val adContainer = bannerView.binding.adContainer
        val adAdId = adData.adId
        // Loaded, error and close events are ignored here; only shown and clicked events act.
        val callback = TrackingAdCallback(adAdId, object : AdCallback {
            override fun onAdLoaded() {

            }

            override fun onAdError(code: Int, message: String) {

            }

            override fun onAdShown() {
                // lifecycleScope cancels this coroutine when the activity is destroyed, so the
                // delayed call never reaches a destroyed activity.
                activity.lifecycleScope.launch {
                    // 30 秒后，等界面至少处于 STARTED 再调用 showBanner
                    delay(30000)
                    activity.withStarted {
                        bannerView.showBanner(activity, adData, placementId)
                    }
                }
            }

            override fun onAdClose() {

            }

            override fun onAdClicked() {
                // A false result means the click was not consumed; the view is hidden, not
                // removed, and marked detached.
                if (!AdClickLimit.tryConsumeClick("banner")) {
                    bannerView.visibility = View.GONE
                    bannerView.detached = true
                }
            }
        })
        bannerView.adView = Middleware.loadBanner(placementId, activity, adContainer, 1, adAdId, callback)
    }

}
