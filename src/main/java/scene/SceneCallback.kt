package scene

/** The interstitial scene's listener. */
interface SceneCallback {
    /** An ad is on screen; [native] when it is the native interstitial. */
    fun onShown(native: Boolean)

    /** The scene ended: the ad closed or failed, or none was shown. */
    fun onDismissed()
}
