/*
 * Gson model of a nearby user: id, position and a distance limit. isWithinDistance measures from
 * this user's position to a given point with DeviceUtils and checks the result against that limit.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import app.util2.DeviceUtils;

@SuppressWarnings("unused")
public final class NearbyUserInfo {
    public NearbyUserInfo() {
        distance = 0L;
        lat = 0.0;
        lon = lat;
        userId = distance;
    }

    @SerializedName("distance")
    private Long distance;
    @SerializedName("lat")
    private Double lat;
    @SerializedName("lon")
    private Double lon;
    @SerializedName("user_id")
    private Long userId;

    public final boolean isWithinDistance(Double maybeLat, Double maybeLon) {
        // A user missing either coordinate never counts as within range.
        if (lat == null) return false;
        if (lon == null) return false;

        double distance = DeviceUtils.INSTANCE.distance(
                lat,
                lon != null ? lon : 0.0,
                maybeLat,
                maybeLon
        );

        Long dis = this.distance;

        long x;

        if (dis != null)
            x = dis;
        else
            x = 0L;

        // True when the measured distance is at most the limit, with a missing limit taken as 0.
        // With a limit of 500, a distance of 500 gives true and 500.1 gives false.
        return !(distance > x);
    }

    public final Long getUserId() {
        return userId;
    }
}
