package api.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.phonetracker.location.share.R;

/**
 * A friend who shares with this user: one row of SharedListBean and one item of
 * /account/sharedList. reName is the name this user gave the friend; it lives on the device only.
 * The flags are 1 for on: isFollow marks a followed (collected) friend, isShare a friend whose
 * location is shared.
 */
@SuppressWarnings("unused")
@Entity(tableName = "SharedListBean")
public final class FriendItem {
    @SerializedName("code")
    @ColumnInfo(name = "code")
    private String code;
    @SerializedName("ele")
    @ColumnInfo(name = "ele")
    private int ele;
    @SerializedName("is_follow")
    @ColumnInfo(name = "is_follow")
    private int isFollow;
    @SerializedName("lat")
    @ColumnInfo(name = "lat")
    private double lat;
    @SerializedName("lon")
    @ColumnInfo(name = "lon")
    private double lon;
    @SerializedName("nickname")
    @ColumnInfo(name = "nickname")
    private String nickname;
    @SerializedName("is_share")
    @ColumnInfo(name = "is_share")
    private int isShare;
    @SerializedName("update_time")
    @ColumnInfo(name = "update_time")
    private long updateTime;
    @PrimaryKey
    @SerializedName("user_id")
    @ColumnInfo(name = "user_id")
    private long userId;
    @SerializedName("address")
    @ColumnInfo(name = "address")
    private String address;
    @SerializedName("reName")
    @ColumnInfo(name = "reName")
    private String reName;

    public FriendItem(String code, int ele, int isFollow, double lat, double lon, String nickname, int isShare, long updateTime, long userId, String address, String reName) {
        this.code = code;
        this.ele = ele;
        this.isFollow = isFollow;
        this.lat = lat;
        this.lon = lon;
        this.nickname = nickname;
        this.isShare = isShare;
        this.updateTime = updateTime;
        this.userId = userId;
        this.address = address;
        this.reName = reName;
    }

    public final String getCode() {
        return code;
    }

    /**
     * Battery level in percent.
     */
    public final int getEle() {
        return ele;
    }

    public final int getBattery() {
        return ele;
    }

    public final int isFollow() {
        return isFollow;
    }

    public final boolean isCollected() {
        return isFollow == 1;
    }

    public final boolean isPinned() {
        return isFollow == 1;
    }

    public final double getLat() {
        return lat;
    }

    public final double getLatitude() {
        return lat;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final double getLon() {
        return lon;
    }

    public final double getLongitude() {
        return lon;
    }

    public final void setLon(double lon) {
        this.lon = lon;
    }

    public final String getNickname() {
        return nickname;
    }

    public final int isShare() {
        return isShare;
    }

    public final int getStatus() {
        return isShare;
    }

    public final boolean isMnshareLoc() {
        return isShare == 1;
    }

    public final boolean isSharing() {
        return isShare == 1;
    }

    public final boolean isLocationEnabled() {
        return isShare == 1;
    }

    public final boolean isEnabled() {
        return isShare == 1;
    }

    public final boolean isActive() {
        return isShare == 1;
    }

    /** Colour of the friend's place line: ordinary text while sharing, the hint colour when not. */
    public final int getStatusColor(@NonNull Context context) {
        return ContextCompat.getColor(context, isShare == 1 ? R.color.t1 : R.color.t5);
    }

    /** Battery icon for the last reported level: under 20, under 60, or more. */
    public final int getBatteryIcon() {
        if (ele < 20) {
            return R.drawable.screens_battery_low;
        }
        return ele < 60 ? R.drawable.screens_battery_mid : R.drawable.screens_battery_high;
    }

    /**
     * Time of the last location, in milliseconds.
     */
    public final long getUpdateTime() {
        return updateTime;
    }

    public final long getTime() {
        return updateTime;
    }

    public final long getLocationTime() {
        return updateTime;
    }

    public final long getTimestamp() {
        return updateTime;
    }

    public final long getUserId() {
        return userId;
    }

    public final long getId() {
        return userId;
    }

    /**
     * Empty, never null, when no address has been looked up.
     */
    @NonNull
    public final String getAddress() {
        return address == null ? "" : address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getReName() {
        return reName;
    }

    /**
     * The name this user gave the friend, else the friend's nickname, else the share code.
     */
    @NonNull
    public final String getName() {
        if (reName != null && !reName.isEmpty()) {
            return reName;
        }
        if (nickname != null && !nickname.isEmpty()) {
            return nickname;
        }
        return code == null ? "" : code;
    }

    @NonNull
    public final String getUserName() {
        return getName();
    }

    @NonNull
    public final String getDisplayName() {
        return getName();
    }

    /**
     * Renames the friend on this device only.
     */
    public final void setName(String name) {
        this.reName = name;
    }

    public final void setUserName(String name) {
        this.reName = name;
    }

    /**
     * True when the other item's position differs from this one.
     */
    public final boolean isMove(@NonNull FriendItem other) {
        return lat != other.lat || lon != other.lon;
    }
}
