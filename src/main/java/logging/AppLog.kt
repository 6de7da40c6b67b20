package logging

import android.util.Log

/** Debug messages of the app's own flows, under the tag "AppLog". */
object AppLog {
    private const val TAG = "AppLog"

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    /** Logs where it was called from: the given trace, one frame a line. */
    fun printStack(stackTrace: Array<StackTraceElement>) {
        Log.d(TAG, stackTrace.joinToString(separator = "\n\tat ", prefix = "at "))
    }
}
