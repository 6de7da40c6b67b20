// Stand-in for the location plugin the app copied (its permission helper); no registry serves that
// plugin. Hands on to AndroidX.
package geopermission

import android.app.Activity
import androidx.core.app.ActivityCompat

object PermissionUtils {
    @JvmStatic
    fun shouldShowRequestPermissionRationale(activity: Activity, permission: String) =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
