package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper of a time in seconds. value stays null when the key is missing.
 */
@SuppressWarnings("unused")
public final class ObservationTime {
    @SerializedName("value")
    private Integer value;

    public final Integer getValue() {
        return value;
    }
}
