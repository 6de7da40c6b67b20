/*
 * Request body asking for weather at a location id and coordinates. equals and hashCode cover all
 * three fields, so two requests are equal only when the id and both coordinates match.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public final class WeatherParams {
    @SerializedName("location_id")
    private long locationId;
    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lon;

    public final double getLat() {
        return lat;
    }

    public final double getLon() {
        return lon;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WeatherParams)) return false;
        WeatherParams otherObj = (WeatherParams) other;
        if (this.locationId != otherObj.locationId) return false;
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, in line with
        // Double.hashCode.
        if (Double.compare(this.lat, otherObj.lat) != 0) return false;
        if (Double.compare(this.lon, otherObj.lon) != 0) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is added and then multiplied by 31. A request with locationId 1 and both
        // coordinates 0.0 gives (31+0)*31+0=961.
        int result = Long.hashCode(this.locationId) * 31;
        result = (Double.hashCode(lat) + result) * 31;
        return Double.hashCode(lon) + result;
    }

    @NotNull
    @Override
    public final String toString() {
        return "ParamsWeather(location_id=" + this.locationId + ", lat=" + this.lat + ", lon=" + this.lon + ")";
    }

    /**
     * Coordinates come first and the location id last, the reverse of the field order.
     */
    public WeatherParams(double lat, double lon, long locationId) {
        this.locationId = locationId;
        this.lat = lat;
        this.lon = lon;
    }
}
