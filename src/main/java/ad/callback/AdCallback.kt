package ad.callback

/**
 * The open-ad scene's listener (the splash screen): load progress while it waits, whether an ad
 * went on screen, and the end of the scene.
 */
interface AdCallback {
    /** Load progress from 0 to 1 while the scene waits for an ad. */
    fun onProgress(progress: Float)

    /** An ad is on screen; [native] when it is the native open ad. */
    fun onDisplayed(native: Boolean)

    /** The ad was closed, or none could be shown. */
    fun onFinished()

    /** The winning ad could not be shown. */
    fun onFailed()
}
