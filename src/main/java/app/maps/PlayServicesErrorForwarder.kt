/*
 * Reports any error to the listener as a failure, with the owner's codeFailed and the error's
 * string form.
 */
package app.maps

import callbacks.LocationCallback
import geoerrors.ErrorCallback
import geoerrors.ErrorCodes

class PlayServicesErrorForwarder(
    val owner: MapMr,
    val listener: LocationCallback
) : ErrorCallback {
    override fun onError(error: ErrorCodes) {
        listener.onFail(owner.codeFailed, error.toString())
    }
}
