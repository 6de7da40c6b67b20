package events

import adcallback.LogCallback
import android.util.Log

/** Logs the outcome of an ad preload request under [tag]. */
class LogEvent(private val tag: String) : LogCallback {
    override fun onSuccess() {
        Log.d("LogEvent", "$tag success")
    }

    override fun onFailure() {
        Log.d("LogEvent", "$tag failure")
    }

    override fun onComplete() {
        Log.d("LogEvent", "$tag complete")
    }
}
