/*
 * Reacts to a location-permission result: whileInUse or higher asks MapLocator for the current
 * location, reported to the activity, and anything lower shows a no-permission toast.
 */
package app.map

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.phonetracker.location.share.R
import app.permission.ApiResult
import app.maps.MapMr as MapLocator
import callbacks.LocationCallback

/**
 * 处理运行时后台权限回调
 */
class BackgroundPermissionHandler(
    private val enabledLiveData: MutableLiveData<Boolean>,
    activity: MapActivity<*>
) : (ApiResult) -> Unit {
    private val listener: LocationCallback = activity

    override fun invoke(p1: ApiResult) {
        if (p1 >= ApiResult.whileInUse) {
            // Only always also sets the live data to false; whileInUse leaves it as it was.
            if (p1 >= ApiResult.always) {
                enabledLiveData.value = false
            }
            MapLocator.requestCurrentLocation(listener)
        } else {
            ToastUtils.showShort(R.string.pt999_map_no_perm)
        }
    }
}
