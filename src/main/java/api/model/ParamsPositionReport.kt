/*
 * Gson-mapped pairing of an integer "ele" with a list of timed locations.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ParamsPositionReport(
    @SerializedName("ele") var ele: Int,
    @SerializedName("coordinate") var coordinate: List<TimedLocation>
)
