/*
 * Base activity for GoogleMap screens that keeps one location marker, recentres the camera and
 * turns system location-permission answers into ApiResult values. onPreCreate must create the
 * shared LocationPermissionChecker before either request method runs. System results for request
 * code 109 become denied, deniedForever, whileInUse or always and go to the permission client's
 * result callback. Every map call is skipped while map is null.
 */
package app.map

import android.content.pm.PackageManager
import android.os.Build
import androidx.viewbinding.ViewBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.syrevel.tracker.ui.area.SetAreaActivity
import app.ads.ActivityTracker
import api.model.AlertsResponse
import api.model.CurrentWeatherResponse
import api.model.DailyForecastResponse
import api.model.WeatherParams
import app.config2.AppConfig
import app.config2.HistoryWayTypeToken
import app.config2.MmkvStore
import app.dialog2.MapTypeDialog
import app.location.permission.LocationPermissionChecker
import app.location.permission.PermissionResultHandler
import app.location.permission.PermissionResultHandlerAlt
import app.maps.MapMr as MapLocator
import app.maps.addMarker
import app.maps.animateToLatLng
import app.permission.ApiResult
import geoerrors.ErrorCodes
import geoerrors.PermissionUndefinedException
import geopermission.PermissionManager
import geopermission.PermissionUtils
import app.push.PushManager
import app.util2.UserSession
import callbacks.LocationCallback
import com.phonetracker.location.share.R

/**
 * android -- google.map中的一打点工具帮助类
 */
abstract class MapActivity<T : ViewBinding> : BaseActivity<T>(), LocationCallback {
    /**
     * Hook run in onLocation right before the marker is added.
     */
    open fun prepareMap() {
        // 默认不做额外操作
    }

    /**
     * 是否需要显示本地marker
     */
    open fun shouldShowMarker(): Boolean {
        // SetAreaActivity screens get no marker; onLocation then only animates the camera.
        return this !is SetAreaActivity
    }


    /**
     * Created on the first fix that has a map, then repositioned on later fixes.
     */
    private var marker: Marker? = null
    var map: GoogleMap? = null
    /**
     * Passed as centerCamera when the marker is first added and checked by moveCameraTo; both
     * paths set it back to true afterwards.
     */
    private var cameraFollowing = true
    /**
     * Set in onPreCreate; calling either request method earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var locationPermissionChecker: LocationPermissionChecker

    final override fun onPreCreate() {
        locationPermissionChecker = LocationPermissionChecker(this)
    }

    fun showMapTypeDialog() {
        // On selection the map takes the new type at once, and the type is saved under
        // user_map_type in the store built from the current user id as a string, null when no user
        // id is set.
        val dialog = MapTypeDialog(onTypeSelected = { type ->
            map?.mapType = type
            // Per-user store; its keys are read before the new map type is saved
            val store = MmkvStore(UserSession.userId?.toString())
            store.getInt("user_map_type", 2)
            store.getLong("com_last_weather_alert_time", 0L)
            store.getLong("com_last_weather_current_time", 0L)
            store.getLong("com_last_weather_daily_time", 0L)
            store.getObject(WeatherParams::class.java, "com_weather_alert_params")
            store.getObject(AlertsResponse::class.java, "com_weather_alert")
            store.getObject(WeatherParams::class.java, "com_weather_current_params")
            store.getObject(CurrentWeatherResponse::class.java, "com_weather_current")
            store.getObject(WeatherParams::class.java, "com_weather_daily_params")
            store.getObject(DailyForecastResponse::class.java, "com_weather_daily")
            store.getLong("user_last_history_way", 0L)
            val historyJson = store.kv.decodeString("user_history_way_bean", null)
            if (historyJson != null) {
                Gson().fromJson<List<*>>(historyJson, HistoryWayTypeToken().type)
            }
            store.put(type, "user_map_type")
        })
        val fragmentManager = supportFragmentManager
        val mapType = map?.mapType
        // Preselects the map's current type, or null when no map is attached.
        dialog.selectedType = mapType
        // Outside the foreground the dialog is built but never shown, so no type change can
        // happen.
        if (ActivityTracker.isForeground) {
            dialog.show(fragmentManager, "MapTypeDialogFragment")
        }
    }


    /**
     * 移动地图中心点到location
     *
     * @param location
     */
    fun moveCameraTo(location: LatLng?) {
        // A null location centres on AppConfig's stored coordinates at zoom 16; with no map
        // attached the call only resets the flag.
        if (cameraFollowing) {
            var target: LatLng
            if (location == null) {
                target = LatLng(AppConfig.latitude, AppConfig.longitude)
            } else {
                target = location
            }
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16f))
        }
        cameraFollowing = true
    }


    /**
     * 请求运行时前台权限
     */
    fun requestForegroundLocation(onResult: ((ApiResult) -> Unit)?) {
        // The wrapper calls onResult and then PushManager.goingOnPush, whatever the result.
        val resultCallback = ForegroundPermissionCallback(onResult)
        val checker = locationPermissionChecker
        // The checker is shared, so the mode set by the latest request applies: a foreground request
        // is met by while-in-use.
        checker.settingsRequested = true
        val permissionCallback = PermissionResultHandler(checker, resultCallback)
        checker.permissionHelper.request(permissionCallback)
    }

    /**
     * 请求运行时后台权限
     */
    fun requestBackgroundLocation(onResult: ((ApiResult) -> Unit)?) {
        val resultCallback = BackgroundPermissionCallback(onResult)
        val checker = locationPermissionChecker
        // Background requests clear settingsRequested and hand results to
        // PermissionResultHandlerAlt instead of PermissionResultHandler.
        checker.settingsRequested = false
        val permissionCallback = PermissionResultHandlerAlt(checker, resultCallback)
        checker.permissionHelper.request(permissionCallback)
    }


    override fun onLocation(location: LatLng) {
        // map?.let yields null when no map is set, so marker stays null and the next fix tries
        // again to add it.
        if (marker == null && shouldShowMarker()) {
            this.marker = map?.let { googleMap ->
                prepareMap()
                googleMap.addMarker(
                    lat = location.latitude,
                    lng = location.longitude,
                    ic = R.mipmap.location_marker,
                    centerCamera = cameraFollowing,
                    options = 4
                )
            }
        } else {
            // With no marker, as on screens where shouldShowMarker is false, the position update
            // does nothing but the camera still animates to the fix.
            marker?.position = LatLng(location.latitude, location.longitude)
            map?.animateToLatLng(location.latitude, location.longitude)
        }
        // 刷新相机中心点
        cameraFollowing = true
    }


    override fun onFail(code: Int, msg: String) {
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The activity, error callback and result callback all come from the permission manager;
        // each callback is read through get() and skipped when absent.
        val permissionClient = MapLocator.getPermissionClient().permissionManager
        // Only request code 109 is handled; any other code returns after super.
        if (requestCode != 109) {
            return
        }
        val activity = permissionClient.activity?.get()
        if (activity == null) {
            permissionClient.errorCallback?.get()?.onError(ErrorCodes.activityMissing)
            return
        }
        val locationPermissions = try {
            PermissionManager.getLocationPermissionsFromManifest(activity)
        } catch (e: PermissionUndefinedException) {
            permissionClient.errorCallback?.get()?.onError(ErrorCodes.permissionDefinitionsNotFound)
            return
        }
        // An empty grantResults, as when the request is cancelled, ends without calling the result
        // callback.
        if (grantResults.isEmpty()) {
            return
        }
        var result = ApiResult.denied
        var permissionStatus = -1
        var partOfResult = false
        var shouldShowRationale = false
        // Each manifest location permission is checked: any one of them in this request marks the
        // result as relevant, any one granted counts as granted, and any one needing a rationale
        // keeps the result from becoming deniedForever.
        for (name in locationPermissions) {
            val index = permissions.asList().indexOf(name)
            if (index >= 0) {
                partOfResult = true
            }
            if (index >= 0 && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                permissionStatus = 0
            }
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, name)) {
                shouldShowRationale = true
            }
        }
        // A result containing none of the manifest location permissions is ignored.
        if (!partOfResult) {
            return
        }
        if (permissionStatus == 0) {
            // Background location is a separate permission from Android 10, so always needs it
            // granted in this same request; e.g. ACCESS_FINE_LOCATION granted alone yields
            // whileInUse on API 30 but always on API 28.
            result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val backgroundIndex = permissions.asList()
                    .indexOf("android.permission.ACCESS_BACKGROUND_LOCATION")
                if (backgroundIndex >= 0 && grantResults[backgroundIndex] == PackageManager.PERMISSION_GRANTED) {
                    ApiResult.always
                } else {
                    ApiResult.whileInUse
                }
            } else {
                ApiResult.always
            }
        } else if (!shouldShowRationale) {
            // Nothing granted and no rationale to show gives deniedForever; otherwise the result
            // stays denied.
            result = ApiResult.deniedForever
        }
        permissionClient.resultCallback?.get()?.onResult(result)
    }


    /**
     * Runs the caller's callback, if any, and then always calls PushManager.goingOnPush, even for
     * a denied result.
     */
    class ForegroundPermissionCallback(private val callback: ((ApiResult) -> Unit)?) :
        (ApiResult) -> Unit {
        override fun invoke(result: ApiResult) {
            callback?.invoke(result)
            PushManager.goingOnPush()
        }
    }

    /**
     * Behaves exactly like ForegroundPermissionCallback; only the request method that creates it
     * differs.
     */
    class BackgroundPermissionCallback(private val callback: ((ApiResult) -> Unit)?) :
        (ApiResult) -> Unit {
        override fun invoke(result: ApiResult) {
            callback?.invoke(result)
            PushManager.goingOnPush()
        }
    }

}
