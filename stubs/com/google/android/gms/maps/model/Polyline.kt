// Stand-in for the Google Maps SDK's Polyline (play-services-maps): a line on the stand-in map.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class Polyline internal constructor(options: PolylineOptions, private val map: GoogleMap) {
    val points: List<LatLng> = options.points
    val width = options.width
    val color = options.color

    fun remove() = map.remove(this)
}
