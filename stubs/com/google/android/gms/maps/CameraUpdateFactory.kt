// Stand-in for the Google Maps SDK's CameraUpdateFactory (play-services-maps): builds the camera moves
// the app asks for.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)

    @JvmStatic
    fun newLatLng(latLng: LatLng) = CameraUpdate(latLng, null)

    @JvmStatic
    fun zoomTo(zoom: Float) = CameraUpdate(null, zoom)
}
