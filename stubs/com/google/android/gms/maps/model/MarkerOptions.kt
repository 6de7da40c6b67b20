// Stand-in for the Google Maps SDK's MarkerOptions (play-services-maps): how a new marker looks and
// where it sits.
package com.google.android.gms.maps.model

class MarkerOptions {
    var position: LatLng? = null
        private set
    var anchorU = 0.5f
        private set
    var anchorV = 1f
        private set
    var icon: BitmapDescriptor? = null
        private set
    var zIndex = 0f
        private set

    fun position(latLng: LatLng) = apply { position = latLng }

    fun anchor(u: Float, v: Float) = apply { anchorU = u; anchorV = v }

    fun icon(descriptor: BitmapDescriptor?) = apply { icon = descriptor }

    fun zIndex(z: Float) = apply { zIndex = z }
}
