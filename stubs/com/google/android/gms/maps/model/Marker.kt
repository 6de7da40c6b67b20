// Stand-in for the Google Maps SDK's Marker (play-services-maps): a marker on the stand-in map, whose
// position, visibility and tag the app changes.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class Marker internal constructor(options: MarkerOptions, private val map: GoogleMap) {
    val anchorU = options.anchorU
    val anchorV = options.anchorV
    val icon: BitmapDescriptor? = options.icon
    val zIndex = options.zIndex

    var position: LatLng = options.position ?: LatLng(0.0, 0.0)
        set(value) {
            field = value
            map.changed()
        }

    var isVisible = true
        set(value) {
            field = value
            map.changed()
        }

    var tag: Any? = null

    /** The view the map's info window adapter made for this marker when it was last shown. */
    var infoWindow: android.view.View? = null
        private set

    fun showInfoWindow() {
        infoWindow = map.infoWindowAdapter?.let { it.getInfoWindow(this) ?: it.getInfoContents(this) }
        map.changed()
    }

    fun remove() = map.remove(this)
}
