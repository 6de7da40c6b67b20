package app.report

import app.location.permission.ShareListUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The 10-minute location report. While the location is shared, a report that finds no new
 * position (none to get, or moved 10 m or less) still sends the queued points and the battery
 * level as a heartbeat.
 */
object ReportSync {
    private val running = AtomicBoolean(false)

    /** True while a report is on its way, so a second tick does not start another. */
    fun isSynced(): Boolean = running.get()

    suspend fun sync() {
        if (!running.compareAndSet(false, true)) return
        try {
            if (!ReportUtils.reportLocation() && !ShareListUtils.unShareAny()) {
                ReportUtils.reportHearBeatServer()
            }
        } finally {
            running.set(false)
        }
    }
}
