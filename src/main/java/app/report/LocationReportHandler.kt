/*
 * Records the current time as the last location report, both in memory and in the store, then runs
 * a report sync unless one is already marked synced.
 */
package app.report

import app.config2.AppConfig

object LocationReportHandler {
    suspend fun handleReportedData(nowTime: Long) {
        reportLog("report: ============ ==========")
        AppConfig.lastReportLocationTime = nowTime
        AppConfig.store.put(nowTime, "com_last_report_location_time")
        if (ReportSync.isSynced()) return
        ReportSync.sync()
    }

}

/** Does nothing; the message is not written anywhere. */
@Suppress("NOTHING_TO_INLINE", "UNUSED_PARAMETER")
internal inline fun reportLog(message: String) {
}
