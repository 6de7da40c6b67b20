package app.time

import android.os.SystemClock

/**
 * The app's wall clock. Until a server time is known it is the device's clock; once
 * [bootTimeServer] and [bootTimeLocal] hold a server time and the elapsed-realtime reading taken
 * with it, the time runs on from there.
 */
class Clock {
    /** Server wall time of the last sync. */
    @JvmField var lastSyncServerTime = 0L
    /** Elapsed realtime when [bootTimeServer] was taken. */
    @JvmField var bootTimeLocal = 0L
    /** Server wall time taken at [bootTimeLocal]. */
    @JvmField var bootTimeServer = 0L
    @JvmField var state = 0
    @JvmField var offset = 0L
    @JvmField var timeRevised = 0L

    fun millis(): Long =
        if (bootTimeServer > 0L) bootTimeServer + (SystemClock.elapsedRealtime() - bootTimeLocal)
        else System.currentTimeMillis()

    companion object {
        @JvmField
        val instance = Clock()

        @JvmStatic
        fun now(): Long = instance.millis()

        @JvmStatic
        fun currentTimeMillis(): Long = now()
    }
}
