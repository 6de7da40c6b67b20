package app.util2

import android.util.Log

/** Debug messages of the background report work. */
object DebugLog {
    fun d(message: String) {
        Log.d("DebugLog", message)
    }
}
