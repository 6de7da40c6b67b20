// Stand-in for the location plugin the app copied (its client over Android's LocationManager); no
// registry serves that plugin. Fixes come from the platform LocationManager (under Robolectric, from its
// shadow).
package geoclients

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import geoerrors.ErrorCallback
import geoerrors.ErrorCodes
import geolocation.PositionChangedCallback
import geooptions.LocationOptions

open class LocationManagerClient(context: Context, private val options: LocationOptions?) : LocationClient {
    protected val context: Context = context.applicationContext
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var listener: LocationListener? = null

    /** The providers tried, best first. */
    protected open fun providers(): List<String> =
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)

    private fun enabledProvider(): String? = providers().firstOrNull { locationManager.isProviderEnabled(it) }

    override fun isLocationServiceEnabled(listener: LocationServiceListener) {
        val enabled = try {
            enabledProvider() != null
        } catch (e: Exception) {
            listener.onLocationServiceError()
            return
        }
        listener.onLocationServiceResult(enabled)
    }

    override fun startPositionUpdates(singleUpdate: Boolean, positionCallback: PositionChangedCallback, errorCallback: ErrorCallback) {
        val provider = enabledProvider()
        if (provider == null) {
            errorCallback.onError(ErrorCodes.locationServicesDisabled)
            return
        }
        stopPositionUpdates()
        val updates = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                if (singleUpdate) stopPositionUpdates()
                positionCallback.onPositionChanged(location)
            }

            override fun onProviderDisabled(disabled: String) {
                if (disabled == provider) {
                    stopPositionUpdates()
                    errorCallback.onError(ErrorCodes.locationServicesDisabled)
                }
            }
        }
        listener = updates
        val settings = options ?: LocationOptions()
        try {
            locationManager.requestLocationUpdates(provider, settings.timeInterval, settings.distanceFilter, updates, Looper.getMainLooper())
        } catch (e: SecurityException) {
            listener = null
            errorCallback.onError(ErrorCodes.permissionDenied)
        }
    }

    override fun stopPositionUpdates() {
        listener?.let { locationManager.removeUpdates(it) }
        listener = null
    }
}
