/*
 * Gson model of one recorded position: elevation, latitude, longitude, update time and user id.
 * The fields are primitives, so a missing key or a JSON null keeps the constructor's default.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class PositionPoint {
    public PositionPoint() {
        // ele defaults to 100 rather than 0, so a point whose JSON lacks ele reports 100.
        ele = 100;
        lat = 0.0;
        lon = 0.0;
        updateTime = 0L;
        userId = 0L;
    }

    @SerializedName("ele")
    private final int ele;
    @SerializedName("lat")
    private final double lat;
    @SerializedName("lon")
    private final double lon;
    @SerializedName("update_time")
    private final long updateTime;
    @SerializedName("user_id")
    private final long userId;

    public final int getEle() {
        return ele;
    }

    public final double getLat() {
        return lat;
    }

    public final double getLon() {
        return lon;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final long getUserId() {
        return userId;
    }
}
