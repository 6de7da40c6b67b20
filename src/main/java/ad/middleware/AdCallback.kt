package ad.middleware

/**
 * Events of one ad show, as the mediation layer reports them to the app.
 *
 * Implementations override the five abstract events; the other names are the same events under
 * the names some callers use, and hand on to them.
 */
interface AdCallback {
    fun onAdLoaded()

    fun onAdShown()

    fun onAdClicked()

    fun onAdClose()

    fun onAdError(code: Int, message: String)

    fun onAdShow() = onAdShown()

    fun onAdFailed(code: Int, message: String) = onAdError(code, message)

    fun onFail(code: Int, message: String) = onAdError(code, message)

    fun onAdDismissed() = onAdClose()
}
