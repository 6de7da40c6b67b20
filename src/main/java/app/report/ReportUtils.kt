/*
 * Collects the device location, keeps it in the local Room table when it has moved far enough, and
 * uploads the stored rows together with the battery level. reportLocation is the entry point: it
 * checks that a location can be read and that sharing allows it, reads the position on the IO
 * dispatcher, and passes it to saveLocation. Only after a successful save does it call
 * reportLocationServer. saveLocation uses AppConfig.lastReportLocationInfo as its reference point,
 * so each saved row becomes the baseline for the next distance check. reportHearBeatServer uploads
 * the same payload without taking a new fix.
 */
package app.report

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import api.model.ParamsPositionReport
import api.model.TimedLocation
import api.tracker.CommonRequest
import app.config2.AppConfig
import app.context.AppContextProvider
import app.location.permission.ShareListUtils
import app.maps.MapMr as MapLocator
import app.time.Clock
import app.util2.CallerLogger
import app.util2.DebugLog
import app.util2.DeviceUtils
import com.google.android.gms.maps.model.LatLng
import com.syrevel.tracker.db.RoomMr
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ReportUtils {
    /**
     * 上报本地记录到服务器
     */
    suspend fun reportHearBeatServer() {
        DebugLog.d("report:==========")
        // Uploads every stored row, not just the newest one; a null result from the DAO becomes an
        // empty list.
        val pos = RoomMr.instance.latLonDao().getAll() ?: mutableListOf<TimedLocation>()
        // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent without
        // registering anything, so nothing has to be unregistered.
        val batteryStatus = AppContextProvider.getAppContext().registerReceiver(
            null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        // The level falls back to -1 when the intent lacks the extra, and to 0 when no intent was
        // returned.
        val intValue = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: 0
        val params = ParamsPositionReport(
            ele = intValue,
            coordinate = pos
        )
        val res = CommonRequest.getPositionReport(params)
        if (res.code == 0) {
            CallerLogger.log("report:: " + params)
            CallerLogger.log("report:===== =====")
        }
        if (res.code != 0) {
            CallerLogger.log("report:: " + params)
            CallerLogger.log("report:===== =====")
        }
    }

    /**
     * 获取本地设备的位置，并调用save方法保存
     */
    suspend fun reportLocation(): Boolean {
        if (!MapLocator.canGetLocation()) {
            DebugLog.d("info:"); return false
        }
        // Stops when unShareAny reports true, so no fix is taken or saved in that case.
        if (ShareListUtils.unShareAny()) {
            DebugLog.d("info:0"); return false
        }
        // The location lookup runs on the IO dispatcher; a null result ends the call with false.
        val latLng = withContext(Dispatchers.IO) { MapLocator.getMyLocation() } ?: run {
            DebugLog.d("info:"); return false
        }

        val (currLat, currLng) = Pair(latLng!!.latitude, latLng!!.longitude)
        // The upload happens only after a new row was saved, so a device that stayed within the
        // distance threshold sends nothing.
        val success = saveLocation(currLat, currLng)
        if (!success) return false

        reportLocationServer()
        return true
    }

    /**
     * 上报本地记录到服务器
     */
    suspend fun reportLocationServer() {
        DebugLog.d("report:==========")
        val pos = RoomMr.instance.latLonDao().getAll() ?: mutableListOf<TimedLocation>()
        val batteryStatus = AppContextProvider.getAppContext().registerReceiver(
            null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        val intValue = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: 0
        val params = ParamsPositionReport(
            ele = intValue,
            coordinate = pos
        )
        val res = CommonRequest.getPositionReport(params)
        if (res.code == 0) {
            CallerLogger.log("report:: " + params)
            CallerLogger.log("report:===== =====")
        }
        if (res.code != 0) {
            CallerLogger.log("report:: " + params)
            CallerLogger.log("report:===== =====")
        }
    }

    /**
     * 保存本地定位到本地数据库
     */
    suspend fun saveLocation(currLat: Double, currLng: Double): Boolean {
        //  没有上次上报的位置，或与上次上报的位置相距超过10米时，才保存
        val lastReportLocationInfo = AppConfig.lastReportLocationInfo
        // With no stored baseline the first fix is always saved; otherwise it is saved only when
        // the distance is strictly greater than 10, so a distance of exactly 10 is skipped.
        val needReport = if (null != lastReportLocationInfo) {
            val lastLatLng = LatLng(
                lastReportLocationInfo.lat, lastReportLocationInfo.lon
            )
            val dis = DeviceUtils.distance(
                currLat, currLng, lastLatLng.latitude, lastLatLng.longitude
            )
            if (dis > 10) {
                DebugLog.d("report:>10m");

                true
            } else {
                DebugLog.d("report:<=10m");
                false
            }
        } else {
            true
        }

        if (needReport) {
            val latl = String.format(Locale.ENGLISH, "%.5f", currLat).toDouble()
            val lonl = String.format(Locale.ENGLISH, "%.5f", currLng).toDouble()
            val location1 = TimedLocation(latl, lonl, Clock.now())
            RoomMr.instance.latLonDao().insert(location1)
            // The rounded point becomes the new baseline both in memory and in the persistent
            // store, so the next distance check compares against it.
            AppConfig.lastReportLocationInfo = location1
            AppConfig.store.put(location1, "com_last_report_location_info")

            return true
        }
        return false
    }
}
