/*
 * Handles a location permission result by requesting the current location when the result is
 * whileInUse or higher in ApiResult's ordering, and otherwise showing a short toast.
 */
package com.syrevel.tracker.ui.me

import com.blankj.utilcode.util.ToastUtils
import com.phonetracker.location.share.R
import app.maps.MapMr as MapLocator
import app.permission.ApiResult

class PermissionResultHandler(private val activity: MyActivity) : (ApiResult) -> Unit {
    override fun invoke(result: ApiResult) {
        if (result >= ApiResult.whileInUse) {
            MapLocator.requestCurrentLocation(activity)
        } else {
            ToastUtils.showShort(activity.getString(R.string.pt999_myinfo_wea_locate))
        }
    }
}
