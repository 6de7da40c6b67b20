/*
 * Gson response wrapping the current conditions with the location id and version they belong to.
 * The id and version start at 0 and keep that value when the JSON lacks their keys.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class CurrentWeatherResponse {
    public CurrentWeatherResponse() {
        current = null;
        locationId = 0L;
        locationVersion = 0;
    }

    @SerializedName("current")
    private final CurrentWeather current;
    @SerializedName("location_id")
    private final Long locationId;
    @SerializedName("location_version")
    private final Integer locationVersion;

    public final CurrentWeather getCurrent() {
        return current;
    }

    public final Long getLocationId() {
        return locationId;
    }
}
