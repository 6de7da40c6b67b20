/*
 * A Gson-mapped focus position: optional id, latitude and longitude, an integer distance and a
 * title.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class ParamsPositionFocus(
    @SerializedName("id") var id: Long?,
    @SerializedName("lat") var lat: Double,
    @SerializedName("lon") var lon: Double,
    @SerializedName("distance") var distance: Int,
    @SerializedName("title") var title: String
)
