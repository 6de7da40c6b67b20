/*
 * Reacts to an error by checking whether Google Play Services is available. If it is not, the
 * callback fails with the owner's codeNotStarted. If it is, the owner's permission client requests
 * permission again. Success goes to a CallbackDispatcher, and a further error goes to
 * PlayServicesErrorForwarder, which reports codeFailed.
 */
package app.maps

import callbacks.LocationCallback
import app.context.AppContextProvider
import k1.CallbackDispatcher
import geoerrors.ErrorCallback
import geoerrors.ErrorCodes
import geooptions.LocationOptions
import com.google.android.gms.common.GoogleApiAvailability
import java.util.UUID

class PlayServicesCheckListener(
    val owner: MapMr,
    val listener: LocationCallback
) : ErrorCallback {
    override fun onError(error: ErrorCodes) {
        val self = owner
        val callback = listener
        val client = self.getPermissionClient()
        val context = AppContextProvider.appContext
        client.delegate.javaClass
        val available = try {
            // A result of 0 means success. A NoClassDefFoundError also counts as unavailable.
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
        } catch (e: NoClassDefFoundError) {
            false
        }
        if (!available) {
            callback.onFail(self.codeNotStarted, error.toString())
            return
        }

        val handler = LocationOptions()
        self.getPermissionClient().requestPermission(
            AppContextProvider.appContext,
            true,
            handler,
            UUID.randomUUID().toString(),
            true,
            CallbackDispatcher(11, self, callback),
            PlayServicesErrorForwarder(self, callback)
        )
    }
}
