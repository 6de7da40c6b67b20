package ad.bridge

import events.LogEvent
import mirevel.DefaultAdController

/**
 * The app-open format (shown by OmManager.showRewarded): its controller over the "A002" app-open
 * pool, and its load requests.
 */
object RewardedManager {
    /** The pool key, added to the tags of this format's log lines. */
    const val suffix = "A002"

    // Any kind other than 1 gives the app-open pool.
    private val controller = DefaultAdController(suffix, 0)

    fun getController(): DefaultAdController = controller

    /** Asks the controller to load; [force] loads at once, else the controller may defer it. */
    fun setLoaded(tag: String, force: Boolean) {
        controller.requestAd(force, LogEvent("$tag $suffix"))
    }
}
