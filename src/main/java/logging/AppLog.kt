package logging

import android.util.Log

/** The app's debug log: messages and the call stack that led to an unreadable scan. */
object AppLog {
    fun debug(message: String) {
        Log.d("AppLog", message)
    }

    fun printStack(stackTrace: Array<StackTraceElement>) {
        for (element in stackTrace) {
            Log.d("AppLog", "at $element")
        }
    }
}
