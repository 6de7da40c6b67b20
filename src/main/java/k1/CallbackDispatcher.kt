/*
 * Routes position updates and camera-idle events to objects supplied at construction. A position
 * update goes to a MapMr owner and a LocationCallback payload. It is rounded to five decimals,
 * handed to the payload, written to AppConfig and its store, and then an AndroidLatLngCoroutine is
 * launched on the IO dispatcher. A camera-idle event goes to a HistoryWayActivity owner and a
 * GoogleMap payload. Owner and payload must match the interface the object is registered for, or
 * the cast throws ClassCastException.
 */
package k1

import android.location.Location
import android.util.SparseArray
import callbacks.LocationCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.syrevel.tracker.ui.HistoryWayActivity
import app.config2.AppConfig
import java.util.Locale
import app.maps.AndroidLatLngCoroutine
import app.maps.MapMr
import geolocation.PositionChangedCallback
import app.maps.MapMarkers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shared callback; each interface it implements casts owner and payload to its own types.
class CallbackDispatcher(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : PositionChangedCallback, GoogleMap.OnCameraIdleListener {

    override fun onPositionChanged(location: Location) {
        val owner = owner as MapMr
        val payload = payload as LocationCallback
        MapMr.wgsToGcj(location)
        val latitude = String.format(Locale.ENGLISH, "%.5f", location.latitude).toDouble()
        val longitude = String.format(Locale.ENGLISH, "%.5f", location.longitude).toDouble()
        payload.onLocation(LatLng(latitude, longitude))
        AppConfig.latitude = latitude
        AppConfig.store.put(latitude, "com_latitude")
        AppConfig.longitude = longitude
        AppConfig.store.put(longitude, "com_longitude")
        val cachedLat = latitude
        val cachedLng = longitude
        " = latitude= $cachedLat longitude= $cachedLng".also {
            Throwable().getStackTrace().let { it1 -> "${it1[1].fileName}|${it1[1].methodName}:${it1[1].lineNumber}" }
        }
        CoroutineScope(Dispatchers.IO).launch(block = AndroidLatLngCoroutine(owner, null))
    }

    /**
     * When the owner has no markers yet, the camera-idle event does nothing.
     */
    override fun onCameraIdle() {
        val owner = owner as HistoryWayActivity
        val map = payload as GoogleMap
        val markers: SparseArray<Marker>? = owner.markers
        if (markers != null) {
            MapMarkers.refreshMarkers(map, markers)
        }
    }
}
