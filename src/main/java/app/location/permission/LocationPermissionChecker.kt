/*
 * Tracks location permission for a FragmentActivity held through a SoftReference.
 * permissionLauncher opens app settings through AppSettingsContract. On return, onPermissionResult
 * waits until the activity is started, then dismisses permissionDialog if the level chosen by
 * settingsRequested is granted. buildAppSettingsIntent targets this package's app-details settings
 * screen.
 */
package app.location.permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import app.contract.AppSettingsContract
import app.dialog2.LocationPermissionDialog
import app.maps.MapMr as MapLocator
import java.lang.ref.SoftReference
import kotlinx.coroutines.launch

class LocationPermissionChecker(activity: FragmentActivity) {
  val activityRef = SoftReference(activity)
  var permissionDialog: LocationPermissionDialog? = null
  var settingsRequested = false

  /**
   * The launcher is registered while the object is built, so the checker must be created before
   * the activity reaches STARTED, as registerForActivityResult requires.
   */
  val permissionLauncher =
    activity.registerForActivityResult(
      AppSettingsContract()
    ) {
      activityRef.get()?.let { activity ->
        activity.lifecycleScope.launch {
          onPermissionResult(activity)
        }
      }
    }

  /** Back from the app settings: closes the dialog once the requested permission level is granted. */
  suspend fun onPermissionResult(activity: FragmentActivity) {
    // When settingsRequested is true, while-in-use permission is enough; when it is false, always
    // permission is required.
    activity.lifecycle.withStarted {
      // Close the dialog once the requested permission level is granted.
      if (
        settingsRequested && MapLocator.isWhileInUsePermitted() ||
        !settingsRequested && MapLocator.isAlwaysPermitted()
      ) {
        permissionDialog?.dismissSafely()
      }
    }
  }

  val permissionHelper = LocationServiceChecker(activity)

  fun buildAppSettingsIntent(activity: FragmentActivity): Intent {
    return Intent().apply {
      action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
      addCategory(Intent.CATEGORY_DEFAULT)
      data = Uri.parse("package:${activity.packageName}")
    }
  }
}
