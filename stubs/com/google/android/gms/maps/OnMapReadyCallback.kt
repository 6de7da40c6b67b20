// Stand-in for the Google Maps SDK's OnMapReadyCallback (play-services-maps): told when the map object
// is ready; the stand-in map is ready at once.
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
