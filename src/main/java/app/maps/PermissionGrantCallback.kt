package app.maps

import app.config2.AppConfig
import app.permission.ApiResult
import geopermission.PermissionResultCallback
import kotlinx.coroutines.CancellableContinuation

/**
 * Answer of a location permission request: a denial is counted (after two, MapMr stops asking), then
 * the waiting caller gets the result.
 */
class PermissionGrantCallback(
    private val owner: MapMr,
    private val cont: CancellableContinuation<ApiResult?>
) : PermissionResultCallback {
    override fun onResult(result: ApiResult) {
        if (result < ApiResult.whileInUse) {
            AppConfig.locPermissionDeniedCount += 1
            AppConfig.store.put(AppConfig.locPermissionDeniedCount, "loc_permission_denied_count")
        }
        owner.resumeSafely(result, cont)
    }
}
