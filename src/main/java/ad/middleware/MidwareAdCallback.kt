package ad.middleware

/** An [AdCallback] whose error event is named [onError]. */
interface MidwareAdCallback : AdCallback {
    fun onError(code: Int, msg: String)

    override fun onAdError(code: Int, message: String) = onError(code, message)
}
