/*
 * On a failed update check, logs state. Unless throttled or the activity is destroyed, it then
 * sets hasCallBack and opens the store page through PlayStoreHelper with this package's name.
 */
package app.location.permission

import android.content.pm.PackageManager
import app.util2.CallerLogger
import app.util2.PlayStoreHelper
import com.google.android.gms.tasks.OnFailureListener

// Opens the store page when the in-app update check fails.
class UpdateFailureListener(private val updater: AppUpdater) : OnFailureListener {
  override fun onFailure(exception: Exception) {
    CallerLogger.log("OnFailureListener isDestroyed=${updater.activity.isDestroyed}")
    CallerLogger.log("OnFailureListener hasCallBack=${updater.hasCallBack}")
    // The two logs above run even when the call is throttled; a call that passes records its time
    // in lastCheckTime.
    if (AppUpdater.isThrottled(updater)) return
    val activity = updater.activity
    if (activity.isDestroyed) return
    updater.hasCallBack = true
    val packageName = try {
      activity.packageManager.getPackageInfo(activity.packageName, 0).packageName
    } catch (e: PackageManager.NameNotFoundException) {
      // A failed lookup passes null as the package name to PlayStoreHelper.
      null
    }
    PlayStoreHelper.open(activity, packageName, null)
    CallerLogger.log("checkUpdate gp addOnFailureListener \uff1a$exception")
  }
}
