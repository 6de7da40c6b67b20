/*
 * Small device and process helpers, each standing on its own: the app's display label, the
 * great-circle distance between two coordinates, the navigation bar height read from system
 * resources, and a check on whether the current process is the app's main process.
 */
package app.util2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object DeviceUtils {
    var cachedAppName: String = ""
      /**
       * From API 33 (TIRAMISU) on, the overload that takes an ApplicationInfoFlags object is used;
       * older releases take an int flag.
       */
      fun getAppName(context: Context): String {
        val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.ApplicationInfoFlags.of(0)
            )
        } else {
            context.packageManager.getApplicationInfo(context.packageName, 0)
        }
        return context.packageManager.getApplicationLabel(applicationInfo).toString()
    }

    /**
     * Uses the haversine formula: the central angle in radians is multiplied by 6378137.0 and
     * rounded to four decimals. For example, 1234.56789 becomes 12345678.9, rounds to 12345679 and
     * returns as 1234.5679.
     */
    fun distance(lat_a: Double, lng_a: Double, lat_b: Double, lng_b: Double): Double {
        val radLat1 = lat_a * Math.PI / 180.0
        val radLat2 = lat_b * Math.PI / 180.0
        val latDiff = radLat1 - radLat2
        val lngDiff = (lng_a - lng_b) * Math.PI / 180.0
        var s = 2 * asin(sqrt(
            sin(latDiff / 2).pow(2.0) +
                    cos(radLat1) * cos(radLat2) *
                    sin(lngDiff / 2).pow(2.0)))
        s = s * 6378137.0 * 10000.0
        s = Math.round(s).toDouble()
        s /= 10000.0
        return s
    }

    fun getNavigationBarHeight(context: Context): Int {
        var result = 0
        val resources = context.resources
        // getIdentifier returns 0 for a missing system resource, so the result stays 0 unless the
        // flag exists and is true and the dimension also exists.
        val resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        if (if (resourceId > 0) resources.getBoolean(resourceId) else false) {
            val resourceId2 = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId2 > 0) {
                result = resources.getDimensionPixelSize(resourceId2)
            }
        }
        return result
    }
    fun isMainProcess(context: Context): Boolean {
        val current = get(context)
        // The main process is named exactly after the package. A process with a ":suffix" name, or
        // a failed lookup that returns null, gives false.
        return !TextUtils.isEmpty(current) && current == context.packageName
    }
    private fun get(context: Context): String? {
        try {
            // On API 28 and later the name comes straight from Application; an empty name falls
            // through to the pid search.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val processName: String = Application.getProcessName()
                if (!TextUtils.isEmpty(processName)) {
                    return processName
                }
            }
            val pid = android.os.Process.myPid()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Finds this process by matching its pid in the running-process list. A null list, no
            // match or an exception ends in null.
            val runningProcess = am.runningAppProcesses
            if (runningProcess != null) {
                for (process in runningProcess) {
                    if (process != null && process.pid == pid) {
                        return process.processName
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
