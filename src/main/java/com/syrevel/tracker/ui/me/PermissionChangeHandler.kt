/*
 * Handles a permission result: the view model's cityName value becomes true only for always, and
 * whileInUse or higher also triggers a current-location request.
 */
package com.syrevel.tracker.ui.me

import app.maps.MapMr as MapLocator
import app.permission.ApiResult

class PermissionChangeHandler(private val activity: MyActivity) : (ApiResult) -> Unit {
    override fun invoke(result: ApiResult) {
        activity.viewModel().cityName.value = result >= ApiResult.always
        if (result >= ApiResult.whileInUse) {
            MapLocator.requestCurrentLocation(activity)
        }
    }
}
