// Stand-in for the Google Maps SDK's GoogleMap (play-services-maps). The real map object needs Google
// Play services, which Robolectric lacks. Written from the app's calls: it keeps the map type, the
// camera, markers, circles and polylines so the app's code runs and its state can be read; the
// MapView that holds it draws them plainly.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

class GoogleMap internal constructor(private val onChanged: () -> Unit) {

    companion object {
        const val MAP_TYPE_NONE = 0
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_SATELLITE = 2
        const val MAP_TYPE_TERRAIN = 3
        const val MAP_TYPE_HYBRID = 4
    }

    /** Called when the camera stops moving; every move here ends at once. */
    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    /** Supplies the view shown for a marker's info window. */
    /** Told when a marker is tapped; true when it handled the tap. */
    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): android.view.View?
        fun getInfoContents(marker: Marker): android.view.View?
    }

    val uiSettings = UiSettings()

    var mapType: Int = MAP_TYPE_NORMAL
        set(value) {
            field = value
            onChanged()
        }

    var cameraPosition: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set

    private val markerList = mutableListOf<Marker>()
    private val circleList = mutableListOf<Circle>()
    private val polylineList = mutableListOf<Polyline>()
    private var cameraIdleListener: OnCameraIdleListener? = null
    var infoWindowAdapter: InfoWindowAdapter? = null
        private set

    /** The markers on the map, oldest first. */
    val markers: List<Marker> get() = markerList.toList()
    val circles: List<Circle> get() = circleList.toList()
    val polylines: List<Polyline> get() = polylineList.toList()

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.applyTo(cameraPosition)
        onChanged()
        cameraIdleListener?.onCameraIdle()
    }

    /** Same as [moveCamera]: the stand-in does not animate. */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun addMarker(options: MarkerOptions): Marker? {
        val marker = Marker(options, this)
        markerList.add(marker)
        onChanged()
        return marker
    }

    fun addCircle(options: CircleOptions): Circle {
        val circle = Circle(options, this)
        circleList.add(circle)
        onChanged()
        return circle
    }

    fun addPolyline(options: PolylineOptions): Polyline {
        val polyline = Polyline(options, this)
        polylineList.add(polyline)
        onChanged()
        return polyline
    }

    /** Drops a removed marker, circle or polyline. */
    internal fun remove(item: Any) {
        markerList.remove(item)
        circleList.remove(item)
        polylineList.remove(item)
        onChanged()
    }

    /** Redraws after a marker, circle or polyline changed. */
    internal fun changed() = onChanged()

    /** Removes every marker, circle and polyline. */
    fun clear() {
        markerList.clear()
        circleList.clear()
        polylineList.clear()
        onChanged()
    }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) {
        cameraIdleListener = listener
    }

    var markerClickListener: OnMarkerClickListener? = null
        private set

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {
        infoWindowAdapter = adapter
    }
}
