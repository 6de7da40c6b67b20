package api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper of a weather code string under the key value, null when the key is absent.
 */
@SuppressWarnings("unused")
public final class WeatherCode {
    @SerializedName("value")
    private String value;

    public final String getValue() {
        return value;
    }
}
