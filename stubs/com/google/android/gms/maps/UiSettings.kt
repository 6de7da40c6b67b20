// Stand-in for the Google Maps SDK's UiSettings (play-services-maps): the map's controls and gestures,
// kept as flags the app sets and tests can read (the stand-in map draws no controls).
package com.google.android.gms.maps

class UiSettings {
    var isZoomControlsEnabled = true
    var isCompassEnabled = true
    var isMyLocationButtonEnabled = true
    var isIndoorLevelPickerEnabled = true
    var isMapToolbarEnabled = true
    var isZoomGesturesEnabled = true
    var isScrollGesturesEnabled = true
    var isTiltGesturesEnabled = true
    var isRotateGesturesEnabled = true
}
