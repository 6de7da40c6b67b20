/*
 * Receives the location-service check result. If it is true and the activity is still reachable,
 * launches BackgroundPermissionCoroutine in the activity's lifecycle scope. If it is false,
 * reports ApiResult.denied.
 */
package app.location.permission

import androidx.lifecycle.lifecycleScope
import app.map.MapActivity.BackgroundPermissionCallback
import app.permission.ApiResult
import kotlinx.coroutines.launch

// Result of the location-service check before a background location request.
class PermissionResultHandlerAlt(
  private val checker: LocationPermissionChecker,
  private val callback: BackgroundPermissionCallback?
) : Function1<Boolean, Unit> {
  override fun invoke(isGranted: Boolean) {
    if (isGranted) {
      // If the SoftReference was cleared, the callback hears nothing at all.
      checker.activityRef?.get()?.let { activity ->
        activity.lifecycleScope.launch(block = BackgroundPermissionCoroutine(activity, checker, callback))
      }
    } else {
      callback?.invoke(ApiResult.denied)
    }

  }
}
