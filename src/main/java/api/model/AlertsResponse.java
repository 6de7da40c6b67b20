/*
 * Gson response carrying a list of weather alerts plus the location id and version they belong to.
 * The constructor's defaults stay in place for any key the JSON omits.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public final class AlertsResponse {
    public AlertsResponse() {
        alerts = null;
        locationId = 0L;
        locationVersion = 0;
    }

    @SerializedName("alerts")
    private final List<WeatherAlert> alerts;
    @SerializedName("location_id")
    private final Long locationId;
    @SerializedName("location_version")
    private final Integer locationVersion;

    public final List<WeatherAlert> getAlerts() {
        return alerts;
    }

    public final Long getLocationId() {
        return locationId;
    }
}
