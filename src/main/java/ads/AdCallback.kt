package ads

/**
 * The banner slot's listener: an [ad.middleware.AdCallback] under the banner's names. A load
 * reported for a waiting slot means the slot should load again from the cache.
 */
interface AdCallback : ad.middleware.AdCallback {
    fun onReloadNeeded()

    fun onAdShowSuccess()

    fun onAdShowFailed(code: Int, message: String)

    override fun onAdLoaded() = onReloadNeeded()

    override fun onAdShown() = onAdShowSuccess()

    override fun onAdError(code: Int, message: String) = onAdShowFailed(code, message)
}
