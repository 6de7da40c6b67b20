/*
 * Room entity stored in table LatAndLonBean that is also a Gson model of a latitude, longitude and
 * time. time is the primary key, so each stored row needs its own time value.
 */
package api.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
@Entity(tableName = "LatAndLonBean")
public final class TimedLocation {
    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lon;
    @PrimaryKey
    @SerializedName("time")
    private long time;

    public TimedLocation() {
        // The no-arg form passes zeros for all three fields to the full constructor.
        this(0.0, 0.0, 0L);
    }

    public TimedLocation(double lat, double lon, long time) {
        this.lat = lat;
        this.lon = lon;
        this.time = time;
    }

    public final double getLat() {
        return lat;
    }

    public final double getLon() {
        return lon;
    }

    public final long getTime() {
        return time;
    }
}
