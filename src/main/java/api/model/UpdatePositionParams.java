/*
 * Request body for uploading a position: user id, elevation, latitude, longitude and update time.
 * equals and hashCode cover all five fields, so two uploads are equal only when every value
 * matches.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public final class UpdatePositionParams {
    /**
     * Unlike the snake_case keys used elsewhere, userId and updateTime are sent in camelCase.
     */
    @SerializedName("userId")
    private long userId;
    @SerializedName("ele")
    private int ele;
    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lon;
    @SerializedName("updateTime")
    private long updateTime;

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.userId) * 31;
        result = (Integer.hashCode(ele) + result) * 31;
        // Double.hashCode hashes the bit pattern, the same rule Double.compare uses in equals,
        // which keeps equal objects hashing alike.
        result = (Double.hashCode(lat) + result) * 31;
        result = (Double.hashCode(lon) + result) * 31;
        return Long.hashCode(updateTime) + result;
    }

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

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdatePositionParams)) return false;
        UpdatePositionParams otherObj = (UpdatePositionParams) other;
        if (this.userId != otherObj.userId) return false;
        if (this.ele != otherObj.ele) return false;
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.lat, otherObj.lat) != 0) return false;
        if (Double.compare(this.lon, otherObj.lon) != 0) return false;
        if (this.updateTime != otherObj.updateTime) return false;

        return true;
    }

    @NotNull
    @Override
    public final String toString() {
        return "ParamsUpdatePosition(userId=" + this.userId +
                ", ele=" + this.ele + ", lat=" + this.lat +
                ", lon=" + this.lon + ", updateTime=" + this.updateTime + ")";
    }

    /**
     * The constructor takes the arguments as lat, lon, ele, userId, updateTime, an order unlike
     * the fields.
     */
    public UpdatePositionParams(double lat, double lon, int ele, long userId, long updateTime) {
        this.userId = userId;
        this.ele = ele;
        this.lat = lat;
        this.lon = lon;
        this.updateTime = updateTime;
    }
}
