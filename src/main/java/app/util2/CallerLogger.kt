package app.util2

/**
 * Reads the caller's file name, method name and line number from the stack trace.
 */
object CallerLogger {

    fun log(message: String) {
        // The trace is captured here, so frame 0 is log() itself.
        val stackTrace = Throwable().stackTrace
        logCallerInfo(stackTrace)
    }

    fun logCallerInfo(stackTrace: Array<StackTraceElement>) {
        // This throws if the trace has fewer than two frames.
        val caller = stackTrace[1] // index 1 is the caller of log()
        val fileName = caller.fileName
        val methodName = caller.methodName
        val line = caller.lineNumber
    }
}
