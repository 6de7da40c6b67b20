// Stand-in for the Google Maps SDK's Circle (play-services-maps): a circle on the stand-in map.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class Circle internal constructor(options: CircleOptions, private val map: GoogleMap) {
    val center: LatLng = options.center ?: LatLng(0.0, 0.0)
    val radius = options.radius
    val strokeWidth = options.strokeWidth
    val strokeColor = options.strokeColor
    val fillColor = options.fillColor

    fun remove() = map.remove(this)
}
