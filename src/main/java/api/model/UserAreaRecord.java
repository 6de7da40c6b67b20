/*
 * Room entity in table UserAreaBean that records a user's stay in an area. The entry time and
 * position are final and set at construction. The exit time and position are nullable and can be
 * changed later.
 */
package api.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
@Entity(tableName = "UserAreaBean")
public final class UserAreaRecord {
    /**
     * The constructor never sets recordId. With autoGenerate, Room assigns the id on insert while
     * it is still 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long recordId;
    @ColumnInfo(name = "user_id")
    public final long userId;
    @ColumnInfo(name = "area_id")
    public final long areaId;
    @ColumnInfo(name = "in_time")
    public final long inTime;
    /**
     * outTime, outLat and outLng are boxed so they can be null while no exit has been recorded.
     */
    @ColumnInfo(name = "out_time")
    public Long outTime;
    @ColumnInfo(name = "in_lat")
    public final double inLat;
    @ColumnInfo(name = "in_lng")
    public final double inLng;
    @ColumnInfo(name = "out_lat")
    public Double outLat;
    @ColumnInfo(name = "out_lng")
    public Double outLng;

    @NotNull
    @Override
    public final String toString() {
        return "UserAreaBean(id=" + recordId + ", user_id=" + userId + ", area_id=" + areaId + ", in_time=" + inTime + ", out_time=" + outTime + ", in_lat=" + inLat + ", in_lng=" + inLng + ", out_lat=" + outLat + ", out_lng=" + outLng + ")";
    }

    /**
     * The arguments follow the field order, with the nullable exit values after each entry value.
     */
    public UserAreaRecord(long userId, long areaId, long inTime, Long outTime, double inLat, double inLng, Double outLat, Double outLng) {
        this.userId = userId;
        this.areaId = areaId;
        this.inTime = inTime;
        this.outTime = outTime;
        this.inLat = inLat;
        this.inLng = inLng;
        this.outLat = outLat;
        this.outLng = outLng;
    }
}
