package events

import app.listener.LogCallback
import app.util2.DebugLog

/**
 * A load callback that only writes the outcome of the request named [tag] to the debug log.
 */
class LogEvent(val tag: String) : LogCallback {
    override fun onSuccess() {
        DebugLog.d("ad load$tag: loaded")
    }

    override fun onFailure() {
        DebugLog.d("ad load$tag: failed")
    }

    override fun onComplete() {
        DebugLog.d("ad load$tag: done")
    }
}
