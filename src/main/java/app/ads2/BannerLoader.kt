/*
 * Loads one adaptive banner into a BannerHolder and relays the ad SDK's lifecycle callbacks back
 * to that holder. load() builds the AdView, sizes it to the screen width, attaches a
 * BannerAdListener and a PayloadCallback, then requests an ad. The listener then reports clicks,
 * impressions, failures and revenue to the same holder. The holder is shared state: load() clears
 * ready and stores adView, and onAdLoaded reads that adView and writes adSourceId and
 * displayPrice.
 */
package app.ads2

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import app.callback.PayloadCallback
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlin.jvm.internal.Ref

internal class BannerLoader (
    private val adUnitId: String,
    private val bannerHolder: BannerHolder,
    private val context: Context,
    private val contextRef: Ref.ObjectRef<Context>
) {
    internal class BannerAdListener (
        private val bannerHolder: BannerHolder,
        private val adUnitId: String
    ) : AdListener() {
        /**
         * Set by onAdClicked so that a following onAdOpened does not report the same click twice.
         * Open, close and impression all clear it.
         */
        var clicked: Boolean = false

        public override fun onAdClicked() {
            super.onAdClicked()
            clicked = true
            bannerHolder.onAdClicked2()
        }

        public override fun onAdClosed() {
            super.onAdClosed()
            clicked = false
            bannerHolder.onAdClosed()
        }

        public override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            // A price already on the holder is still passed to StatStore.addShows on a failed
            // load. The 1e-09 threshold treats a near-zero price as no price.
            val localPrice = bannerHolder.price
            if (localPrice > 1e-09) {
                StatStore.addShows(adUnitId, localPrice)
            }
            val errorCode = loadAdError.getCode()
            val message = loadAdError.getMessage()
            bannerHolder.onAdError(errorCode, message)
        }

        public override fun onAdImpression() {
            super.onAdImpression()
            clicked = false
            // Before the holder is ready, the impression is only flagged as pending for the holder
            // to deal with.
            if (bannerHolder.ready) {
                bannerHolder.onAdImpression2()
            } else {
                bannerHolder.impressionPending = true
            }
        }

        public override fun onAdLoaded() {
            super.onAdLoaded()
            val adView = bannerHolder.adView
            var adNetworkId = ""

            // The ad source id stays empty if the view, its response info or the loaded adapter
            // info is missing.
            if (adView != null) {
                val responseInfo = adView.getResponseInfo()
                if (responseInfo != null) {
                    val adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo()
                    if (adapterResponseInfo != null) {
                        adNetworkId = adapterResponseInfo.getAdSourceId() ?: ""
                    }
                }
            }

            bannerHolder.adSourceId = adNetworkId
            val savedPrice = PriceCache.getPrice(adUnitId)

            val currentPrice1 = bannerHolder.price
            if (currentPrice1 > 1e-09) {
                StatStore.addRevenue(adUnitId, currentPrice1)
                val currentPrice = bannerHolder.price
                // 按价格区间向下取整得到展示价格，最低为 0.01
                val targetRound = when {
                    currentPrice >= 80.0 -> ((currentPrice / 10).toInt() * 10).toDouble()
                    currentPrice >= 40.0 -> ((currentPrice / 5).toInt() * 5).toDouble()
                    currentPrice >= 24.0 -> ((currentPrice / 4).toInt() * 4).toDouble()
                    currentPrice >= 9.0 -> ((currentPrice / 3).toInt() * 3).toDouble()
                    currentPrice >= 5.0 -> currentPrice.toInt().toDouble()
                    else -> (currentPrice / 0.5).toInt() * 0.5
                }
                bannerHolder.displayPrice = if (targetRound < 0.01) 0.01 else targetRound

                // Revenue is reported at the higher of this load's price and the price cached in
                // PriceCache for the ad unit. Without a load price, the cached one is used if it
                // is positive.
                if (currentPrice > savedPrice) {
                    bannerHolder.onRevenue(currentPrice)
                } else {
                    bannerHolder.onRevenue(savedPrice)
                }
            } else if (savedPrice > 1e-09) {
                bannerHolder.onRevenue(savedPrice)
            }

            bannerHolder.onNetworkResult(AdUtils.networkFirmIdOf(bannerHolder.adSourceId))
            bannerHolder.onLoadSuccess()

        }

        public override fun onAdOpened() {
            super.onAdOpened()
            if (!clicked) {
                bannerHolder.onAdClicked2()
            }
            clicked = false
        }
    }

    fun load() {
        // Cleared so that an impression arriving before ready is set again is only flagged as
        // pending.
        bannerHolder.ready = false
        try {
            val adView = AdView(context)
            bannerHolder.adView = adView

            val localContext = contextRef.element
            val windowManager = localContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            windowManager.getDefaultDisplay().getMetrics(displayMetrics)
            // Screen width in dp, e.g. 1080 px at density 3.0 gives 360, truncated to an int for
            // the adaptive size. The size is computed with contextRef's context, while the AdView
            // is built with context.
            val widthProperty = displayMetrics.widthPixels / displayMetrics.density

            adView.setAdSize(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    localContext,
                    widthProperty.toInt()
                )
            )
            adView.setAdUnitId(adUnitId)
            adView.setAdListener(BannerAdListener(bannerHolder, adUnitId))
            adView.setOnPaidEventListener(PayloadCallback(16, bannerHolder, adUnitId))

            val adRequest = AdUtils.createAdRequest(bannerHolder.requestType, bannerHolder.requestKey)
            adView.loadAd(adRequest)
        } catch (t: Throwable) {
            bannerHolder.onAdError(-10007, "ERROR_LOAD_EXCEPTION")
        }
    }
}
