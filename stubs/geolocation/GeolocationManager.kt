// Stand-in for the location plugin the app copied (its entry point); no registry serves that plugin.
// Picks a location client (Play services' fused one when Play services are there and the Android
// LocationManager is not forced, else the LocationManager one), starts position requests and holds the
// permission manager.
package geolocation

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import geoclients.FusedLocationClient
import geoclients.LocationClient
import geoclients.LocationManagerClient
import geoerrors.ErrorCallback
import geoerrors.ErrorCodes
import geooptions.LocationOptions
import geopermission.PermissionManager

class GeolocationManager {
    val permissionManager = PermissionManager()

    /** The client of the latest position request. */
    lateinit var delegate: LocationClient

    fun createLocationClient(context: Context, forceLocationManager: Boolean, options: LocationOptions?): LocationClient {
        val playServices = try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: NoClassDefFoundError) {
            false
        }
        return if (forceLocationManager || !playServices) LocationManagerClient(context, options)
        else FusedLocationClient(context, options)
    }

    /**
     * Starts a position request, [requestId] naming it; with [singleUpdate] it ends after the first
     * fix. Errors, e.g. location off or no permission, go to [errorCallback].
     */
    fun getCurrentPosition(
        context: Context,
        forceLocationManager: Boolean,
        options: LocationOptions?,
        requestId: String,
        singleUpdate: Boolean,
        positionCallback: PositionChangedCallback,
        errorCallback: ErrorCallback,
    ) {
        val client = createLocationClient(context, forceLocationManager, options)
        delegate = client
        client.startPositionUpdates(singleUpdate, positionCallback, errorCallback)
    }

    /** The same request after checking the location permission first; without it, permissionDenied. */
    fun requestPermission(
        context: Context,
        forceLocationManager: Boolean,
        options: LocationOptions?,
        requestId: String,
        singleUpdate: Boolean,
        positionCallback: PositionChangedCallback,
        errorCallback: ErrorCallback,
    ) {
        if (!permissionManager.hasPermission(context)) {
            errorCallback.onError(ErrorCodes.permissionDenied)
            return
        }
        getCurrentPosition(context, forceLocationManager, options, requestId, singleUpdate, positionCallback, errorCallback)
    }
}
