package app.maps

import app.permission.ApiResult
import geoerrors.ErrorCallback
import geoerrors.ErrorCodes
import kotlinx.coroutines.CancellableContinuation

/** A location permission request that could not be made: the waiting caller gets null. */
class PermissionDenyCallback(
    private val owner: MapMr,
    private val cont: CancellableContinuation<ApiResult?>
) : ErrorCallback {
    override fun onError(error: ErrorCodes) {
        owner.resumeSafely(null, cont)
    }
}
