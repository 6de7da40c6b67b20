package app.ads2

import app.listener.AdListener3

internal class RenderCallbackNotifier(
    private val adHolder: AdLoader2
) {
    fun notifyRender() {
        val tmp = adHolder.adData
        // Only a session that still has a listener gets the render callback.
        if (tmp is AdListener3) {
            tmp.onRenderShow()
        }
    }
}
