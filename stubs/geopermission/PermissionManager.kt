// Stand-in for the location plugin the app copied (its permission manager); no registry serves that
// plugin. Reads the location permissions the manifest asks for and their grant state, and asks the user
// for them with request code 109. The activity's onRequestPermissionsResult (app.map.MapActivity) reads
// the references kept here and answers the callbacks.
package geopermission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permission.ApiResult
import geoerrors.ErrorCallback
import geoerrors.PermissionUndefinedException
import java.lang.ref.WeakReference

class PermissionManager {
    var activity: WeakReference<Activity>? = null
    var resultCallback: WeakReference<PermissionResultCallback>? = null
    var errorCallback: WeakReference<ErrorCallback>? = null

    companion object {
        const val REQUEST_CODE = 109

        /** The location permissions the manifest asks for; throws when it asks for none. */
        @JvmStatic
        fun getLocationPermissionsFromManifest(context: Context): List<String> {
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
            val requested = info.requestedPermissions.orEmpty()
            val permissions = listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            ).filter { it in requested }
            if (permissions.none { it != Manifest.permission.ACCESS_BACKGROUND_LOCATION }) {
                throw PermissionUndefinedException("No location permissions are defined in the manifest")
            }
            return permissions
        }
    }

    /** Either foreground grant gives whileInUse; from API 29 only the background grant gives always. */
    fun checkPermissionStatus(context: Context): ApiResult {
        val permissions = getLocationPermissionsFromManifest(context)
        fun granted(name: String) = ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED
        if (permissions.none { it != Manifest.permission.ACCESS_BACKGROUND_LOCATION && granted(it) }) {
            return ApiResult.denied
        }
        if (Build.VERSION.SDK_INT < 29) return ApiResult.always
        val background = Manifest.permission.ACCESS_BACKGROUND_LOCATION
        return if (background in permissions && granted(background)) ApiResult.always else ApiResult.whileInUse
    }

    fun hasPermission(context: Context) = checkPermissionStatus(context) >= ApiResult.whileInUse

    /**
     * Asks for the manifest's location permissions. From API 30 the background permission can't be
     * asked together with the others, so it is left to the app settings.
     */
    fun requestPermission(activity: Activity, resultCallback: PermissionResultCallback, errorCallback: ErrorCallback) {
        val permissions = getLocationPermissionsFromManifest(activity).filter {
            Build.VERSION.SDK_INT == 29 || it != Manifest.permission.ACCESS_BACKGROUND_LOCATION
        }
        this.activity = WeakReference(activity)
        this.resultCallback = WeakReference(resultCallback)
        this.errorCallback = WeakReference(errorCallback)
        ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), REQUEST_CODE)
    }
}
