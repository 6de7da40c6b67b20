/*
 * Used by Window.setEdgeToEdge when the decor view is not yet attached. On the first attach it
 * unregisters itself, so it runs once. It then fetches the insets controller from window.decorView
 * and returns quietly if there is none.
 */
package app.util

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

class EdgeToEdgeAttachListener(
    private val view: View,
    private val window: Window,
    private val hideNavigationBars: Boolean
) : View.OnAttachStateChangeListener {
    private val hideStatusBars: Boolean = true

    override fun onViewAttachedToWindow(v: View) {
        // After the decor view is attached to the window we can retrieve the WindowInsetsController
        view.removeOnAttachStateChangeListener(this)

        val windowInsetsController = ViewCompat.getWindowInsetsController(window.decorView) ?: return
        val controllerImpl = windowInsetsController
        // hideStatusBars is fixed true, so inset type 1 is hidden on every pass and type 2 only
        // when hideNavigationBars is set; a swipe then shows the bars briefly.
        if (hideStatusBars) {
            windowInsetsController.hide(1)
            if (hideNavigationBars) {
                windowInsetsController.hide(2)
            }
            controllerImpl.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            controllerImpl.show(1)
            if (hideNavigationBars) {
                controllerImpl.show(2)
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        // No-op
    }
}
