package app.util

import android.view.View
import android.view.Window
import g0.g0_2

class EdgeToEdgeAttachListener(
    private val view: View,
    private val window: Window,
    private val hideNavigationBars: Boolean
) : View.OnAttachStateChangeListener {
    private val hideStatusBars: Boolean = true

    /**
     * The listener removes itself first, so this runs only once. If no controller is found, it
     * does not retry on a later attach.
     */
    override fun onViewAttachedToWindow(v: View) {
        // After the decor view is attached to the window we can retrieve the WindowInsetsController
        view.removeOnAttachStateChangeListener(this)

        val windowInsetsController = g0_2.g(window.decorView) ?: return
        val controllerImpl = windowInsetsController.a
        if (hideStatusBars) {
            windowInsetsController.a(1)
            if (hideNavigationBars) {
                windowInsetsController.a(2)
            }
            controllerImpl.d()
        } else {
            controllerImpl.e(1)
            if (hideNavigationBars) {
                controllerImpl.e(2)
            }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        // No-op
    }
}
