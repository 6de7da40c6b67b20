/*
 * Installs in front of an optional previous uncaught-exception handler: on a crash it walks the
 * throwable's cause chain, and if e_2.c accepts any stack frame it hands the throwable to a6.a_2.a
 * and calls c() on a new b_2 of kind CrashReport. It then always forwards the crash to the
 * previous handler, if there is one. Separately, sendCrashReports wraps each file that e_2.b()
 * lists through c_2(0) in a b_2, keeps those whose b() is true, sorts them, and passes up to five
 * to e_2.f under "crash_reports".
 */
package crashreport

import a6.b_2
import a6.c_2
import a6.e_2
import com.facebook.internal.t_2
import m5.p_2
import org.json.JSONArray
import java.io.File
import java.lang.Thread.UncaughtExceptionHandler

class CrashHandler(defaultHandler: UncaughtExceptionHandler?) :
    UncaughtExceptionHandler {
    val mDefaultHandler = defaultHandler

    override fun uncaughtException(t: Thread, e: Throwable) {
        var isHackThrowable = false
        // 遍历异常的整个 cause 链
        var previous: Throwable? = null
        var cause: Throwable? = e
        // The identity check ends the walk when a throwable reports itself as its own cause, which
        // would otherwise loop forever.
        while (cause != null && cause !== previous) {
            for (s in cause.stackTrace) {
                if (e_2.c(s)) {
                    isHackThrowable = true
                    break
                }
            }
            // The inner break leaves only the frame loop, so this second break is what stops the
            // walk at the first matching throwable.
            if (isHackThrowable) break
            previous = cause
            cause = cause.cause
        }
        if (isHackThrowable) {
            a6.a_2.a(e)
            b_2(e, b_2.a_2.CrashReport).c()
        }
        // 交给系统默认的异常处理器继续处理
        if (mDefaultHandler != null) {
            // This runs whether or not a report was made, and only after the report, so the report
            // is handled before the previous handler gets the crash.
            mDefaultHandler.uncaughtException(t, e)
        }
    }

    companion object {
        var instance: CrashHandler? = null

        fun sendCrashReports() {
            if (t_2.s()) {
                return
            }
            val dir: File? = e_2.b()
            // A null directory or a failed listing gives an empty array, and e_2.f is then still
            // called with an empty JSON array.
            val contents = dir?.listFiles(c_2(0)) ?: arrayOf()
            val reports = ArrayList<b_2>(contents.size)
            for (i in contents.indices) {
                val f = contents[i]
                reports.add(b_2(f))
            }
            val pendingReports = ArrayList<b_2>()
            for (report: b_2 in reports) {
                if (report.b()) {
                    pendingReports.add(report)
                }
            }
            val sorted = pendingReports.sortedWith(s1.b_2(3))
            val arr = JSONArray()
            // At most 5 reports go into the array
            for (value in 0 until Math.min(sorted.size, 5)) {
                arr.put(sorted.get(value))
            }
            e_2.f("crash_reports", arr, p_2(sorted, 1))
        }
    }
}
