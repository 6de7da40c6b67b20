/*
 * Turns the fixes into a replayable route. It keeps the fixes that fall inside the view model's
 * baseTime..endTime range and have time, latitude and longitude, sorts them by time, and hands
 * them to the activity as pathPoints. From them it fills viewModel.progressMap with one entry per
 * 15 s step, each placed at a fix or interpolated between the fixes around it, and flags steps far
 * from any fix. Map calls are wrapped in withContext(Dispatchers.Main). Last, it measures how much
 * of the window lacks fixes and logs a stats event when that share is large.
 */
package app.tracker.route

import androidx.core.content.ContextCompat
import api.model.LocationFix
import api.model.ParamsHistoryProgress
import app.ads.StatsLogger
import app.location.permission.roundToFiveDecimals
import app.maps.MapMarkers
import app.time.convertTimestampToTimeWithoutDot12Or24
import app.util.dpToPx
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.syrevel.tracker.ui.HistoryWayActivity
import com.phonetracker.location.share.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs

class InitWayCoroutine(
    private val points: List<LocationFix>,
    private val activity: HistoryWayActivity
) {
    suspend fun run() {
        val viewModel = activity.viewModel()
        var baseFilteredData: MutableList<LocationFix> = ArrayList()
        val start = viewModel.baseTime
        val end = viewModel.endTime
        for (point in points) {
            val pointTime = point.time ?: 0L
            if (pointTime in start..end) baseFilteredData.add(point)
        }
        baseFilteredData = baseFilteredData.toMutableList()
        logDebug("==12 ${baseFilteredData.size}==")
        // Drop fixes with a missing field and fixes at the excluded fixed coordinate
        baseFilteredData.removeIf {
            it.time == null || it.lon == null || it.lat == null ||
                    (it.lat == 40.7608769 && it.lon == -111.8916459)
        }
        // Every later first() and last() call relies on this early return. With no usable fixes,
        // moveCameraTo gets null and nothing is drawn.
        if (baseFilteredData.size == 0) {
            withContext(Dispatchers.Main) {
                activity.moveCameraTo(null)
            }
            return
        }
        if (baseFilteredData.size > 1) {
            // Sorting lets the step loop treat first and last as the earliest and latest fixes,
            // and lets the gap sum compare neighbours.
            baseFilteredData.sortWith { a, b -> compareValues(a.time, b.time) }
        }
        val lineOptions = PolylineOptions()
        activity.pathPoints = baseFilteredData
        if (baseFilteredData.size != 0) {
            try {
                val first = baseFilteredData.first()
                val last = baseFilteredData.last()
                val firstPointTime = first.time ?: 0L
                val lastPointTime = last.time ?: 0L
                // One progress entry per 15 s step
                for (k in 0..2880) {
                    val currentTime =
                        viewModel.baseTime + k * 15000
                    var isProgressHidden: Boolean
                    val point: LatLng? = when {
                        // Before the first fix the step is pinned to that fix. The tip flag is set
                        // when the fix lies more than 780000 ms (13 minutes) ahead.
                        currentTime < firstPointTime -> {
                            isProgressHidden =
                                (firstPointTime - currentTime) > 780000L
                            LatLng(first.lat ?: 0.0, first.lon ?: 0.0)
                        }

                        currentTime <= lastPointTime -> {
                            val surrounding = viewModel.findSurrounding(
                                currentTime,
                                baseFilteredData
                            )
                            val prev = surrounding?.first
                            val next = surrounding?.second
                            if (prev != null && next != null) {
                                // defaultNum counts the whole 15 s steps between prev and next,
                                // and offsetNum those between prev and this step. A spacing of 52
                                // steps (13 minutes) or more sets the tip flag.
                                val defaultNum =
                                    ((next.time!! - prev.time!!) / 15000L).toInt()
                                val offsetNum =
                                    ((currentTime - prev.time!!) / 15000L).toInt()
                                isProgressHidden = defaultNum >= 52
                                // Branches are tried in order, so offset 0 picks prev even when
                                // defaultNum is also 0, and both exact endpoints clear the flag.
                                // Example: prev at 0 ms with latitude 10.0 and next at 60000 ms
                                // with 10.004 give defaultNum 4. The step at 30000 ms then has
                                // offsetNum 2 and latitude 10.0 + (0.004 / 4) × 2 = 10.002.
                                when (offsetNum) {
                                    0 -> {
                                        isProgressHidden = false
                                        LatLng(prev.lat ?: 0.0, prev.lon ?: 0.0)
                                    }

                                    defaultNum -> {
                                        isProgressHidden = false
                                        LatLng(next.lat ?: 0.0, next.lon ?: 0.0)
                                    }

                                    else -> {
                                        val offsetLat =
                                            (next.lat!! - prev.lat!!).roundToFiveDecimals()
                                        val offsetLng =
                                            (next.lon!! - prev.lon!!).roundToFiveDecimals()
                                        LatLng(
                                            (prev.lat!! + (offsetLat / defaultNum) * offsetNum).roundToFiveDecimals(),
                                            (prev.lon!! + (offsetLng / defaultNum) * offsetNum).roundToFiveDecimals()
                                        )
                                    }
                                }
                            } else {
                                // Without both neighbours the step gets no position and is
                                // flagged.
                                isProgressHidden = true
                                null
                            }
                        }

                        else -> {
                            // Past the last fix the step stays on it and is flagged once more than
                            // 13 minutes have passed.
                            isProgressHidden = currentTime - lastPointTime > 780000L
                            LatLng(last.lat ?: 0.0, last.lon ?: 0.0)
                        }
                    }
                    viewModel.progressMap[k] = ParamsHistoryProgress(
                        latLng = point,
                        time = currentTime.convertTimestampToTimeWithoutDot12Or24(),
                        showLocationTip = isProgressHidden
                    )
                }
            } catch (e: Exception) {
                // A failure ends the step loop early. Entries already written stay in progressMap,
                // and the rest of run still draws the route.
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
        logDebug("== ${activity.pathPoints?.size}==")
        for (i in baseFilteredData) {
            val p_lat = i.lat
            val p_lng = i.lon
            if (p_lat != null && p_lng != null) {
                lineOptions.add(LatLng(p_lat, p_lng))
            }
        }
        // Evaluates to 2880, the highest k written to progressMap. postValue hands it to observers
        // on the main thread.
        viewModel.pointCount.postValue(5760 / 2)
        withContext(Dispatchers.Main) {
            activity.map?.let { map ->
                map.addPolyline(
                    lineOptions.width(activity.dpToPx(4).toFloat()).color(
                        ContextCompat.getColor(
                            activity, R.color.c5
                        )
                    )
                )
            }
            val pointEnd = baseFilteredData.last()
            val latEnd = pointEnd.lat
            val lngEnd = pointEnd.lon
            if (latEnd != null && lngEnd != null) {
                // endMarker becomes null when there is no map, but endLatLng is still stored from
                // the last fix.
                activity.endMarker = activity.map?.let {
                    MapMarkers.addMarker(
                        it,
                        latEnd,
                        lngEnd,
                        R.mipmap.location_marker,
                        true,
                        4
                    )
                }
                activity.endLatLng = LatLng(latEnd, lngEnd);
            }
        }
        try {
            StatsLogger.logEventWithSubBehavior("path_detail_locate_show")
            val firstTime = baseFilteredData.first().time ?: 0L
            val lastTime = baseFilteredData.last().time ?: 0L
            val endTime = viewModel.endTime
            // Minutes without fixes after the last point and before the first one
            val tailEmptyMinutes = (endTime - lastTime) / 60000L
            // The window start is taken as endTime minus timeSpan, not baseTime. Example: a first
            // fix 30 minutes after that start and a last fix 20 minutes before endTime give head
            // 30 and tail 20.
            val headEmptyMinutes = (firstTime - (endTime - viewModel.timeSpan)) / 60000L
            val gapMinutes = ArrayList<Long>()
            for (index in 0 until baseFilteredData.size - 1) {
                // Only neighbours more than 780000 ms apart count as a gap. Integer division keeps
                // whole minutes, and the 1 ms subtracted means a gap of exactly 900000 ms adds 14
                // minutes, not 15.
                val gap = abs(baseFilteredData[index].time!! - baseFilteredData[index + 1].time!!) - 1L
                if (gap > 780000L) {
                    gapMinutes.add(gap / 60000L)
                }
            }
            // Dividing by 720, the minutes in 12 hours, gives the empty share. Example: 100 gap
            // minutes plus head 30 and tail 20 is 150 / 720 ≈ 0.21, which reaches 0.2 and logs the
            // event.
            val emptyPoint = (gapMinutes.sum() + headEmptyMinutes + tailEmptyMinutes) / 720.0
            logDebug("===emptyPoint = $emptyPoint====")
            if (emptyPoint >= 0.2) {
                StatsLogger.logEventWithSubBehavior("path_detail_null_more20")
            }
        } catch (e: Exception) {
            // Errors here only affect the statistics; they are recorded and run returns normally.
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    // Does nothing; the message is not written anywhere
    private fun logDebug(message: String) {
    }
}
