/*
 * Routes four callbacks to an owner and a payload whose types depend on the interface being
 * served. Position updates are rounded and stored as in CallbackDispatcher. The
 * notification-permission result updates a stored denial counter and then calls the helper's
 * result callback. Camera-idle events refresh FriendsMapActivity markers. A loaded native ad is
 * attached to a NativeAdProvider, its price is bucketed into an ecpm, and revenue, network and
 * load notifications are reported to the provider.
 */
package k1

import android.app.Activity
import android.location.Location
import android.util.SparseArray
import app.ads2.AdUtils
import app.ads2.NativeAdProvider
import app.ads2.PriceCache
import app.ads2.StatStore
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import app.callback.PayloadCallback
import callbacks.LocationCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.syrevel.tracker.ui.friends.FriendsMapActivity
import app.config2.AppConfig
import java.util.Locale
import app.maps.MapMr
import geolocation.PositionChangedCallback
import app.maps.MapMarkers
import notifications.NotificationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Shared callback; each interface it implements casts owner and payload to its own types.
class TaskCallbackDispatcher(
    val kind: Int,
    val owner: Any?,
    val payload: Any?,
) : PositionChangedCallback, ActivityResultCallback<Boolean>, GoogleMap.OnCameraIdleListener, NativeAd.OnNativeAdLoadedListener {

    /**
     * Same rounding and storing as in CallbackDispatcher, then launches MapMr.CurrentLatLngCoroutine.
     */
    override fun onPositionChanged(location: Location) {
        val owner = owner as MapMr
        val payload = payload as LocationCallback
        MapMr.wgsToGcj(location)
        val latitude = String.format(Locale.ENGLISH, "%.5f", location.latitude).toDouble()
        val longitude = String.format(Locale.ENGLISH, "%.5f", location.longitude).toDouble()
        payload.onLocation(LatLng(latitude, longitude))
        AppConfig.latitude = latitude
        AppConfig.store.put(latitude, "com_latitude")
        AppConfig.longitude = longitude
        AppConfig.store.put(longitude, "com_longitude")
        CoroutineScope(Dispatchers.IO).launch(block = MapMr.CurrentLatLngCoroutine(owner, null))
    }

    override fun onActivityResult(result: Boolean) {
        val activity: Activity = owner as FragmentActivity
        val helper = payload as NotificationHelper
        // A finishing or destroyed activity ends the call early, so neither the counter nor the
        // helper callback is touched.
        if (activity.isFinishing || activity.isDestroyed) return
        val isGranted = result as Boolean
        if (!isGranted) {
            // 获取已拒绝次数
            val deniedCount = AppConfig.notificationPermissionDeniedCount
            // A first denial is counted only when the system would show the permission rationale;
            // later denials always add one, so a stored 2 becomes 3.
            if (deniedCount == 0) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
                    AppConfig.notificationPermissionDeniedCount = 1
                    AppConfig.store.put(1, "notification_permission_denied_count")
                }
            } else {
                AppConfig.notificationPermissionDeniedCount = deniedCount + 1
                AppConfig.store.put(AppConfig.notificationPermissionDeniedCount, "notification_permission_denied_count")
            }
            // The callback is nullable, so an unset callback is skipped after the counter has been
            // updated.
            helper.resultCallback?.invoke(false)
        } else {
            helper.resultCallback?.invoke(true)
        }
    }

    override fun onCameraIdle() {
        val owner = owner as FriendsMapActivity
        val map = payload as GoogleMap
        val markers: SparseArray<Marker>? = owner.markers
        if (markers != null) {
            MapMarkers.refreshMarkers(map, markers)
        }
    }

    override fun onNativeAdLoaded(ad: NativeAd?) {
        val owner = owner as NativeAdProvider
        val unitId = payload as String
        owner.nativeAd = ad
        owner.nativeAd?.setOnPaidEventListener(PayloadCallback(17, owner, unitId))
        // An ad without adapter response info gets an empty source id, which is then passed to
        // AdUtils.networkFirmIdOf.
        val adCanId = owner.nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""
        owner.adType = adCanId
        val cachedCpmValue = PriceCache.getPrice(unitId)
        val nativePrice = owner.price
        // Prices at or below 1e-9, including zero and negatives, count as no live price.
        if (nativePrice > 1e-9) {
            StatStore.addRevenue(unitId, nativePrice)
            // The price is rounded down to a step that depends on its range. For example, 87.3
            // becomes 80, 47 becomes 45, 27 becomes 24, 10.5 becomes 9, 7.8 becomes 7 and 3.3
            // becomes 3.0.
            val nativeEcpm = if (nativePrice >= 80.0) (nativePrice / 10).toInt() * 10.0
                       else if (nativePrice >= 40.0) (nativePrice / 5).toInt() * 5.0
                       else if (nativePrice >= 24.0) (nativePrice / 4).toInt() * 4.0
                       else if (nativePrice >= 9.0) (nativePrice / 3).toInt() * 3.0
                       else if (nativePrice >= 5.0) nativePrice.toInt().toDouble()
                       else (nativePrice / 0.5).toInt() * 0.5
            // Prices under 0.5 bucket to 0.0, so the ecpm is raised to a floor of 0.01.
            owner.ecpm = if (nativeEcpm < 0.01) 0.01 else nativeEcpm
            // Revenue is reported with the larger of the live price and the cached price.
            if (nativePrice > cachedCpmValue) owner.onRevenue(nativePrice) else owner.onRevenue(cachedCpmValue)
        } else if (cachedCpmValue > 1e-9) {
            owner.onRevenue(cachedCpmValue)
        }
        // These two notifications run on every load, even when no revenue was reported.
        owner.onNetworkResult(AdUtils.networkFirmIdOf(owner.adType))
        owner.onAdLoaded2()
    }
}
