/*
 * Gson model of a latitude and longitude with a time. The constructor starts all three at zero,
 * and keys present in the JSON overwrite them.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class LocationFix {
    @SerializedName("lat")
    private final Double lat;
    @SerializedName("lon")
    private final Double lon;
    @SerializedName("time")
    private final Long time;

    public LocationFix() {
        lat = 0.0;
        // lon is given lat's boxed 0.0, so both start equal.
        lon = lat;
        time = 0L;
    }

    public final Double getLat() {
        return lat;
    }

    public final Double getLon() {
        return lon;
    }

    public final Long getTime() {
        return time;
    }
}
