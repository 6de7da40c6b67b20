/*
 * A Gson-mapped location point with its time string and a flag for showing a location tip.
 */
package api.model

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class ParamsHistoryProgress(
    @SerializedName("latLng")
    var latLng: LatLng?,
    @SerializedName("time")
    var time: String,
    @SerializedName("showLocationTip")
    var showLocationTip: Boolean
)
