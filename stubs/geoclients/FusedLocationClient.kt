// Stand-in for the location plugin the app copied (its client over Play services' fused location); no
// registry serves that plugin, and the fused provider needs Google Play services. Without Play services
// it reports an error, as the app expects; with them it answers through Android's LocationManager,
// preferring its fused provider.
package geoclients

import android.content.Context
import android.location.LocationManager
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import geoerrors.ErrorCallback
import geoerrors.ErrorCodes
import geolocation.PositionChangedCallback
import geooptions.LocationOptions

class FusedLocationClient(context: Context, options: LocationOptions?) : LocationManagerClient(context, options) {

    private fun playServicesAvailable() =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    override fun providers(): List<String> =
        if (Build.VERSION.SDK_INT >= 31) listOf(LocationManager.FUSED_PROVIDER) + super.providers() else super.providers()

    override fun isLocationServiceEnabled(listener: LocationServiceListener) {
        if (!playServicesAvailable()) {
            listener.onLocationServiceError()
            return
        }
        super.isLocationServiceEnabled(listener)
    }

    override fun startPositionUpdates(singleUpdate: Boolean, positionCallback: PositionChangedCallback, errorCallback: ErrorCallback) {
        if (!playServicesAvailable()) {
            errorCallback.onError(ErrorCodes.errorWhileAcquiringPosition)
            return
        }
        super.startPositionUpdates(singleUpdate, positionCallback, errorCallback)
    }
}
