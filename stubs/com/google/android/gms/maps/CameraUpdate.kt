// Stand-in for the Google Maps SDK's CameraUpdate (play-services-maps): a camera move, made by
// CameraUpdateFactory and applied by GoogleMap.moveCamera/animateCamera.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class CameraUpdate internal constructor(private val target: LatLng?, private val zoom: Float?) {
    /** The camera after this move; a part the move leaves out stays as it was. */
    internal fun applyTo(position: CameraPosition) =
        CameraPosition(target ?: position.target, zoom ?: position.zoom)
}
