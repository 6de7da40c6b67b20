/*
 * Gathers ANR report files from AnrStorage's reports directory, wraps each in an AnrReport, keeps
 * only the valid ones, orders them with NewestFirstComparator(3), and sends at most five as a
 * JSONArray through AnrStorage.sendReports. The full sorted list also goes to the ReportsCallback,
 * and any Throwable is passed to BelveRa.
 */
package app.anr

import callbacks.ReportsCallback
import com.facebook.internal.t_2
import belvera.BelveRa
import org.json.JSONArray
import reports.AnrFileFilter
import reports.AnrReport
import reports.AnrStorage
import sorting.NewestFirstComparator
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

object AnrUploader {

    @JvmField
    val running = AtomicBoolean(false)

    @JvmStatic
    fun uploadReports() {
        // Returns at once when BelveRa tracks this class; any Throwable below goes to
        // BelveRa instead of propagating.
        if (BelveRa.isTracked(AnrUploader::class.java)) return
        try {
            if ( t_2.s()) return
            //遍历ANR日志
            val files = AnrStorage.reportsDir()?.listFiles(AnrFileFilter()) ?: emptyArray<File>()
            val reportsList = files.map {
                AnrReport(it)
            }.filter {
                it.isValid
            }
            val sourceList = reportsList.sortedWith(NewestFirstComparator(3))
            // only the first five sorted reports are sent
            val reports = JSONArray().apply {
                for (index in 0 until minOf(sourceList.size, 5)) {
                    put(sourceList[index])
                }
            }
            AnrStorage.sendReports("anr_reports", reports, ReportsCallback(sourceList, 3))
        } catch (e: Throwable) {
            BelveRa.reportCrash(AnrUploader::class.java, e)
        }
    }

}
