/*
 * Adds markers to the map, moves or animates the camera, and hides markers whose integer key is
 * below a threshold set by the zoom. The GoogleMap extension functions hold all the logic. The
 * MapMarkers object only forwards to them, for callers that pass the map as an argument.
 */
package app.maps

import android.util.SparseArray
import app.config2.AppConfig
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.phonetracker.location.share.R

/**
 * The options value is read as bit flags: 4 sets the zoom to 16 instead of 0, 8 uses the
 * anchor_mark mipmap instead of ic, and 16 moves the camera even when centerCamera is false. For
 * example, options 20 centres the map on the marker at zoom 16.
 */
fun GoogleMap.addMarker(lat: Double, lng: Double, ic: Int, centerCamera: Boolean, options: Int): Marker? {
    val zoomLevel = if ((options and 4) != 0) 16f else 0f
    val iconResource = if ((options and 8) != 0) R.mipmap.anchor_mark else ic
    val moveCamera = if ((options and 16) != 0) true else centerCamera

    val position = LatLng(lat, lng)
    // The 0.5/0.5 anchor puts the centre of the icon, not its bottom edge, on the coordinate.
    val markerOptions = MarkerOptions()
        .position(position)
        .anchor(0.5f, 0.5f)
        .icon(BitmapDescriptorFactory.fromResource(iconResource))

    val marker = this.addMarker(markerOptions)
    if (moveCamera) {
        this.moveCamera(CameraUpdateFactory.newLatLngZoom(position, zoomLevel))
    }
    return marker
}

fun GoogleMap.animateToLatLng(latitude: Double?, longitude: Double?) {
    // Each null coordinate falls back to its AppConfig value on its own, so one argument can be
    // null while the other is still used.
    val lat: Double = latitude ?: AppConfig.latitude
    val lng: Double = longitude ?: AppConfig.longitude
    animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), 16f))
}

fun GoogleMap.updateMarkerVisibility(markers: SparseArray<out Marker?>) {
    if (markers.size() <= 0) {
        return
    }

    val zoomLevel = cameraPosition.zoom
    // The threshold doubles for each zoom step below 17 and halves for each step above it: zoom 17
    // gives 75, zoom 15 gives 300 and zoom 18 gives 37.5.
    val base = Math.pow(2.0, (17 - zoomLevel).toDouble())
    val minHeight = (75 * base)

    (0 until markers.size()).forEach { index ->
        val key = markers.keyAt(index)
        // Null slots are skipped, so nothing is set for them.
        val marker = markers[key] ?: return@forEach
        marker.isVisible = (key >= minHeight)
    }
}

/** The marker helpers above for callers that name the map as the first argument. */
object MapMarkers {
    fun addMarker(map: GoogleMap, lat: Double, lng: Double, ic: Int, centerCamera: Boolean, options: Int): Marker? =
        map.addMarker(lat, lng, ic, centerCamera, options)

    fun updateMarkerVisibility(map: GoogleMap, markers: SparseArray<out Marker?>) = map.updateMarkerVisibility(markers)

    /** After the camera stops: shows or hides the markers for the new zoom. */
    fun refreshMarkers(map: GoogleMap, markers: SparseArray<out Marker?>) = map.updateMarkerVisibility(markers)
}
