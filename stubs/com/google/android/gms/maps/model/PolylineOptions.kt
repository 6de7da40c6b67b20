// Stand-in for the Google Maps SDK's PolylineOptions (play-services-maps): points, width and colour of
// a new line.
package com.google.android.gms.maps.model

class PolylineOptions {
    private val pointList = mutableListOf<LatLng>()
    val points: List<LatLng> get() = pointList.toList()
    var width = 10f
        private set
    var color = 0xFF000000.toInt()
        private set

    fun add(point: LatLng) = apply { pointList.add(point) }

    fun width(width: Float) = apply { this.width = width }

    fun color(color: Int) = apply { this.color = color }
}
