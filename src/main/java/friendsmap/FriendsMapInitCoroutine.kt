/*
 * Starts the friends map by requesting the current location when MapLocator says it can get one,
 * and otherwise moves the camera with null. Both branches switch to the main thread.
 */
package friendsmap

import app.maps.MapMr as MapLocator
import com.syrevel.tracker.ui.friends.FriendsMapActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initFriendsMap(activity: FriendsMapActivity) {
    if (MapLocator.canGetLocation()) {
        withContext(Dispatchers.Main) {
            MapLocator.requestCurrentLocation(activity)
        }
    } else {
        withContext(Dispatchers.Main) {
            activity.moveCameraTo(null)
        }
    }
}
