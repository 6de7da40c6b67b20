package gate

import ads.limit.AdClickLimit

/** The last check before a full-screen ad goes on screen. */
object AdGate {
    /** False once today's full-screen ad clicks reach their cap. */
    fun canShow(): Boolean = AdClickLimit.canShowAd("open_interstitial")
}
