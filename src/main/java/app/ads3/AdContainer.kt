package app.ads3

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * A native ad handed to a full-screen ad activity (FullInsetActivity, SoundActivity), which puts
 * it into its container and releases it when it closes.
 */
abstract class AdContainer {
    /** Set once the ad is on screen. */
    var shown = false

    /** The back key leaves the screen only while no ad is on it. */
    val allowBack: Boolean
        get() = !shown

    abstract fun show(activity: AppCompatActivity, container: FrameLayout)

    /** Frees the ad and ends its scene. */
    abstract fun release()

    fun destroy() = release()
}
