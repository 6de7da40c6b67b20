// Stand-in for the location plugin the app copied (a source of fixes); no registry serves that plugin.
package geoclients

import geoerrors.ErrorCallback
import geolocation.PositionChangedCallback

interface LocationClient {
    fun isLocationServiceEnabled(listener: LocationServiceListener)

    /** Reports fixes to [positionCallback]; with [singleUpdate] only the first, then it stops. */
    fun startPositionUpdates(singleUpdate: Boolean, positionCallback: PositionChangedCallback, errorCallback: ErrorCallback)

    fun stopPositionUpdates()
}
