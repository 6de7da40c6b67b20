package app.maps

import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.fragment.app.FragmentActivity
import api.model.NearbyUserInfo
import k1.TaskCallbackDispatcher
import app.config2.AppConfig
import app.context.AppContextProvider
import app.report.ReportUtils
import app.util2.CallerLogger
import callbacks.LocationCallback
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import geoclients.FusedLocationClient
import geoclients.LocationManagerClient
import geoclients.LocationServiceListener
import geoerrors.ErrorCodes
import geoerrors.PermissionUndefinedException
import geolocation.GeolocationManager
import geooptions.LocationOptions
import app.permission.ApiResult
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object MapMr {
    /**
     * The manager is created on first use; the default lazy is synchronized, so concurrent callers
     * share one instance.
     */
    private val permissionClientLazy = lazy { GeolocationManager() }
    fun getPermissionClient() = permissionClientLazy.value

    val codeNotStarted = -2
    val codeFailed = -3


    suspend fun syncPlaceUsers() {
        CallerLogger.log("===========/ =============")
        // A null pending list is handled the same as an empty one.
        val placeList: List<NearbyUserInfo> = (AppConfig.pendingList) ?: emptyList()
        CallerLogger.log("placeList = $placeList")
        if(placeList.isEmpty())
        {
            CallerLogger.log("placeList ")
            return
        }

        val latitude = AppConfig.latitude
        val longitude = AppConfig.longitude
        CallerLogger.log("latitude = $latitude ; longitude = $longitude")

        // A user may have several entries and counts as inside if any of them is within distance.
        val grouped = placeList.groupBy { it.userId }

        var shouldUpload = false
        for ((userId, infos) in grouped) {
            val insideIds = emptyList<Long>().toMutableList()
            val isInsideRadius = insideIds.contains(userId)
            var inside = false
            for (nearbyinfo in infos) {
                if (nearbyinfo.isWithinDistance(latitude, longitude)) {
                    inside = true
                }
            }
            if (isInsideRadius != inside) {
                if (isInsideRadius) {
                    // The user was in the radius but is no longer
                    insideIds.remove(userId)
                } else if (userId != null) {
                    // The user was outside the radius but is now inside
                    insideIds.add(userId)
                }
                shouldUpload = true
            }
        }
        // The report is sent at most once per call, however many users changed.
        if (shouldUpload) {
            ReportUtils.reportLocation()
        }
    }

    fun wgsToGcj(location: Location) {
        val lat = location.latitude
        val lon = location.longitude
        // Outside this box the method returns without touching the location, so callers get the
        // input back unchanged.
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return
        }
        var dLat = -100.0 + 2.0 * (lon - 105.0) + 3.0 * (lat - 35.0) + 0.2 * (lat - 35.0) * (lat - 35.0) + 0.1 * (lon - 105.0) * (lat - 35.0) + 0.2 * sqrt(abs((lon - 105.0))) + (20.0 * sin(6.0 * (lon - 105.0) * PI) + 20.0 * sin(2.0 * (lon - 105.0) * PI)) * 2.0 / 3.0 + (20.0 * sin((lat - 35.0) * PI) + 40.0 * sin((lat - 35.0) / 3.0 * PI)) * 2.0 / 3.0 + (160.0 * sin((lat - 35.0) / 12.0 * PI) + 320 * sin((lat - 35.0) * PI / 30.0)) * 2.0 / 3.0
        var dLon = 300.0 + (lon - 105.0) + 2.0 * (lat - 35.0) + 0.1 * (lon - 105.0) * (lon - 105.0) + 0.1 * (lon - 105.0) * (lat - 35.0) + 0.1 * sqrt((lon - 105.0).absoluteValue) + (20.0 * sin(6.0 * (lon - 105.0) * PI) + 20.0 * sin(2.0 * (lon - 105.0) * PI)) * 2.0 / 3.0 + (20.0 * sin((lon - 105.0) * PI) + 40.0 * sin((lon - 105.0) / 3.0 * PI)) * 2.0 / 3.0 + (150.0 * sin((lon - 105.0) / 12.0 * PI) + 300.0 * sin((lon - 105.0) / 30.0 * PI)) * 2.0 / 3.0

        val radLat = lat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - 0.006693421622965943 * magic * magic
        val sqrtMagic = sqrt(magic)
        // Both offsets are scaled to degrees through a latitude-dependent factor built from
        // sin(radLat), so the same raw offset moves the point by a different angle at different
        // latitudes.
        dLat = (dLat * 180.0) / ((6378245.0 * (1 - 0.006693421622965943)) / (magic * sqrtMagic) * PI)
        dLon = (dLon * 180.0) / (6378245.0 / sqrtMagic * cos(radLat) * PI)
        // Mutates the passed Location in place; nothing is returned.
        location.latitude = lat + dLat
        location.longitude = lon + dLon


    }

    suspend fun reverseGeocode(lat: Double, lng: Double): Address? {
        val geocoder = Geocoder(AppContextProvider.getAppContext())
        // The lookup runs on the IO dispatcher; at most one result is requested, and a null or
        // empty result list yields null.
        return CoroutineScope(Dispatchers.IO).async {
            geocoder.getFromLocation(lat, lng, 1)?.firstOrNull()
        }.await()
    }


    /**
     * Resumes the continuation only while it is active; failures are reported to Crashlytics.
     */
    fun <T> resumeSafely(value: T, cont: CancellableContinuation<T>) {
        try {
            // Resuming a continuation twice throws, so only the first of several racing callbacks
            // wins and a cancelled caller is skipped.
            if (cont.isActive) {
                cont.resume(value)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    suspend fun canGetLocation(): Boolean = withContext(Dispatchers.IO) {
        // The permission check runs only when location services are available, because &&
        // short-circuits.
        checkLocationAvailability() && isWhileInUsePermitted()
    }

    fun isWhileInUsePermitted(): Boolean {
        val permissionClient = getPermissionClient()
        val context = AppContextProvider.getAppContext()

        // A missing permission definition is treated as denied instead of failing the caller.
        val result = try {
            permissionClient.permissionManager.checkPermissionStatus(context.applicationContext)
        } catch (err: PermissionUndefinedException) {
            err.printStackTrace()
            ApiResult.denied
        }

        // Relies on ApiResult ordering, so "always" also passes this check.
        return result >= ApiResult.whileInUse
    }


    fun isAlwaysPermitted(): Boolean {
        val permissionClient = getPermissionClient()
        val context = AppContextProvider.getAppContext()

        val result = try {
            permissionClient.permissionManager.checkPermissionStatus(context.applicationContext)
        } catch (err: PermissionUndefinedException) {
            err.printStackTrace()
            ApiResult.denied
        }

        return result >= ApiResult.always

    }

    suspend fun checkLocationAvailability(): Boolean =
        suspendCancellableCoroutine { cont ->

            val permissionClient = getPermissionClient()
            val context = AppContextProvider.getAppContext()

            fun isGooglePlayInstalled(): Boolean {
                return try {
                    GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
                } catch (e: NoClassDefFoundError) {
                    false
                }
            }

            val resCallback = object : LocationServiceListener {
                override fun onLocationServiceError() {
                    resumeSafely(false, cont)
                }

                override fun onLocationServiceResult(serviceEnabled: Boolean) {
                    resumeSafely(serviceEnabled, cont)
                }
            }

            // Pick the right checker
            val locationAvailabilityChecker = if (isGooglePlayInstalled()) {
                FusedLocationClient(context, null)
            } else {
                LocationManagerClient(context, null)
            }

            // The continuation is resumed only from the listener; a service error resolves to
            // false, not an exception.
            locationAvailabilityChecker.isLocationServiceEnabled(resCallback)
        }

    /**
     * Request location permission.
     *
     * Resolves to deniedForever without asking once the permission was denied twice.
     */
    suspend fun requestLocationPermission(activity: FragmentActivity): ApiResult? =
        suspendCancellableCoroutine { cont ->

            if (AppConfig.locPermissionDeniedCount >= 2) {
                // After two recorded denials no dialog is shown and deniedForever is returned at
                // once.
                resumeSafely(ApiResult.deniedForever, cont)
                return@suspendCancellableCoroutine
            }

            val permissionClient = getPermissionClient()

            val permissionResCallback = PermissionGrantCallback(
                this@MapMr,
                cont
            )

            val errorCallback = PermissionDenyCallback(
                this@MapMr,
                cont
            )

            try {
                permissionClient.permissionManager.requestPermission(
                    activity,
                    permissionResCallback,
                    errorCallback,
                )
            } catch (err: PermissionUndefinedException) {
                // Routed through the error callback so the suspended caller is still resumed.
                errorCallback.onError(ErrorCodes.permissionDefinitionsNotFound)
            }
        }


    suspend fun getAddressName(lat: Double, long: Double): String {
        val name = StringBuilder()
        try {
            val address = reverseGeocode(lat, long)
            if (address != null) {
                // Parts are joined with spaces and a name equal to the one before it is skipped,
                // e.g. subLocality "A", locality "B", adminArea "B" gives "A B " with a trailing
                // space.
                if (!address?.subLocality.isNullOrEmpty()) {
                    name.append(address?.subLocality + " ")
                }
                if (!address?.locality.isNullOrEmpty())
                    if (address?.subLocality != address?.locality)
                        name.append(address?.locality + " ")
                if (!address?.adminArea.isNullOrEmpty()) {
                    if (address?.adminArea != address?.locality)
                    name.append(address?.adminArea)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return name.toString()
    }


    suspend fun getGeoAddressResult(latitude: Double?, longitude: Double?): String {
        // Null coordinates fall back to 0.0 rather than skipping the lookup.
        val latitude = latitude ?: 0.0
        val longitude = longitude ?: 0.0;
        val address = reverseGeocode(latitude, longitude)
        var addressText = ""
        if (address != null) {
            try {
                addressText = address.getAddressLine(0);
            } catch (ex: Exception) {
                ex.printStackTrace()
                // When reading the first address line fails, non-null parts are joined with commas
                // ending in the country code, e.g. "L,S,A,CC".
                addressText += (if (address.locality != null) (address.locality + ",") else "") +
                        (if (address.subAdminArea != null) (address.subAdminArea + ",") else "") +
                        (if (address.adminArea != null) (address.adminArea + ",") else "") +
                        address.getCountryCode()
            }
        }
        // An empty string means no address was found.
        return addressText
    }


    suspend fun androidLatLngCoroutine() = syncPlaceUsers()


    suspend fun currentLatLngCoroutine() {
        syncPlaceUsers()
    }

    /** [currentLatLngCoroutine] as a coroutine body, launched after a fix; the continuation is unused. */
    class CurrentLatLngCoroutine(private val owner: MapMr, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) = owner.currentLatLngCoroutine()
    }

    suspend fun getMyLocation(): LatLng? = suspendCancellableCoroutine { cont ->
        requestCurrentLocation(object : LocationCallback {
            override fun onLocation(latLng: LatLng) {
                resumeSafely(latLng, cont)
            }

            override fun onFail(errorCode: Int, errorText: String) {
                // Failures resolve to null; the error code and text are dropped.
                resumeSafely(null, cont)
            }
        })
    }

    fun requestCurrentLocation(listener: LocationCallback) {
        val priority = LocationOptions()
        val permissionClient = getPermissionClient()

        val locationSettingCallback = TaskCallbackDispatcher(
            8,
            this, listener
        )

        // A new id is made for every call.
        val requestUUID = UUID.randomUUID().toString()

        val onLocationAccessGrantedListener = PlayServicesCheckListener(this, listener)


        permissionClient.getCurrentPosition(
            AppContextProvider.getAppContext(),
            false,
            priority,
            requestUUID, true, locationSettingCallback,
            onLocationAccessGrantedListener
        )
    }


}
