// Stand-in for the location plugin the app copied (its position callback); no registry serves that
// plugin.
package geolocation

import android.location.Location

fun interface PositionChangedCallback {
    fun onPositionChanged(location: Location)
}
