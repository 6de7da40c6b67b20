package api.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A place (area) this user watches: one row of PositionFocusListItemBean and one item of
 * /place/followList. distance is the area's radius in metres.
 */
@SuppressWarnings("unused")
@Entity(tableName = "PositionFocusListItemBean")
public final class AreaItem {
    @SerializedName("follow_user_id")
    @ColumnInfo(name = "follow_user_id")
    private final long followUserId;
    @PrimaryKey
    @SerializedName("id")
    @ColumnInfo(name = "id")
    private final long id;
    @SerializedName("lat")
    @ColumnInfo(name = "lat")
    private final double lat;
    @SerializedName("lon")
    @ColumnInfo(name = "lon")
    private final double lon;
    @SerializedName("title")
    @ColumnInfo(name = "title")
    private final String title;
    @SerializedName("distance")
    @ColumnInfo(name = "distance")
    private final int distance;
    @SerializedName("address")
    @ColumnInfo(name = "address")
    private String address;

    public AreaItem(long followUserId, long id, double lat, double lon, String title, int distance, String address) {
        this.followUserId = followUserId;
        this.id = id;
        this.lat = lat;
        this.lon = lon;
        this.title = title;
        this.distance = distance;
        this.address = address;
    }

    public final long getFollowUserId() {
        return followUserId;
    }

    public final long getId() {
        return id;
    }

    public final long getAreaId() {
        return id;
    }

    public final double getLat() {
        return lat;
    }

    public final double getLatitude() {
        return lat;
    }

    public final double getLon() {
        return lon;
    }

    public final double getLongitude() {
        return lon;
    }

    /**
     * The title and address columns are NOT NULL, so a missing value reads as empty.
     */
    @NonNull
    public final String getTitle() {
        return title == null ? "" : title;
    }

    @NonNull
    public final String getName() {
        return getTitle();
    }

    public final int getDistance() {
        return distance;
    }

    public final int getRadius() {
        return distance;
    }

    @NonNull
    public final String getAddress() {
        return address == null ? "" : address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    /**
     * True when the other item's centre differs from this one.
     */
    public final boolean isMove(@NonNull AreaItem other) {
        return lat != other.lat || lon != other.lon;
    }
}
