/*
 * Receives the location-service check result. If it is true and the activity is still reachable,
 * launches ForegroundPermissionCoroutine in the activity's lifecycle scope. If it is false,
 * reports ApiResult.denied.
 */
package app.location.permission

import androidx.lifecycle.lifecycleScope
import app.map.MapActivity.ForegroundPermissionCallback
import app.permission.ApiResult
import kotlinx.coroutines.launch

// Result of the location-service check before a foreground location request.
class PermissionResultHandler(
  private val checker: LocationPermissionChecker,
  private val callback: ForegroundPermissionCallback?
) : Function1<Boolean, Unit> {
  override fun invoke(isGranted: Boolean) {
    if (isGranted) {
      // If the SoftReference was cleared, the callback hears nothing at all.
      checker.activityRef?.get()?.let { activity ->
        activity.lifecycleScope.launch(block = ForegroundPermissionCoroutine(activity, checker, callback))
      }
    } else {
      callback?.invoke(ApiResult.denied)
    }

  }
}
