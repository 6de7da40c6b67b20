package app.ads3

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * An ad that a full-screen host activity shows in its container and lets go when it closes.
 */
abstract class AdContainer {
    /** Set by the ad once it has loaded. */
    var loaded: Boolean = false

    /** Set by the ad once it is on screen. */
    var shown: Boolean = false

    /** Whether the back key may close the host while the ad is up. */
    var allowBack: Boolean = false

    private var destroyed = false

    abstract fun show(activity: AppCompatActivity, container: FrameLayout)

    /** Lets the ad go; called once, by [destroy]. */
    abstract fun release()

    fun destroy() {
        if (destroyed) return
        destroyed = true
        release()
    }
}
