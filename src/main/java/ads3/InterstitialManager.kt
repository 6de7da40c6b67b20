package ads3

import events.LogEvent
import mirevel.NativeAdController

/**
 * The interstitial format: its controller over the "B002" pool, and its load requests.
 */
object InterstitialManager {
    /** The pool key, added to the tags of this format's log lines. */
    const val suffix = "B002"

    private val controller = NativeAdController()

    fun getController(): NativeAdController = controller

    /** Asks the controller to load; [force] loads at once, else the controller may defer it. */
    fun setLoaded(tag: String, force: Boolean) {
        controller.requestAd(force, LogEvent("$tag $suffix"))
    }
}
