package app.ads2

import app.listener.Recyclable

internal class RenderCallbackNotifier(
    private val adHolder: AdLoader2<*>
) {
    fun notifyRender() {
        val tmp = adHolder.listener
        // Only listeners that implement Recyclable get the render callback.
        if (tmp is Recyclable) {
            tmp.onRenderShow()
        }
    }
}
