package app.maps

import callbacks.LocationCallback
import app.errors.ErrorCallback
import app.errors.ErrorResult

class PlayServicesErrorForwarder(
    val owner: MapLocator,
    val listener: LocationCallback
) : ErrorCallback {
    override fun onError(error: ErrorResult) {
        // Uses codeFailed, unlike the codeNotStarted sent when Play Services is unavailable.
        listener.onFail(owner.codeFailed, error.toString())
    }
}
