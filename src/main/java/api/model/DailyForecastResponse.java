/*
 * Gson response holding the list of daily forecasts with the location id and version. The id and
 * version default to 0, and daily stays null when the key is missing.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public final class DailyForecastResponse {
    public DailyForecastResponse() {
        daily = null;
        locationId = 0L;
        locationVersion = 0;
    }

    @SerializedName("daily")
    private final List<DailyForecast> daily;
    @SerializedName("location_id")
    private final Long locationId;
    @SerializedName("location_version")
    private final Integer locationVersion;

    public final List<DailyForecast> getDaily() {
        return daily;
    }

    public final Long getLocationId() {
        return locationId;
    }
}
