/*
 * Gson model of the current conditions at one point, with each reading in its own wrapper type.
 * Only feels-like, temperature, weather code and wind speed have getters, so the other fields are
 * filled by Gson but not read through this class. With no constructor setting defaults, any key
 * missing from the JSON leaves its field null.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class CurrentWeather {
    @SerializedName("baro_pressure")
    private BaroPressure baroPressure;
    @SerializedName("dewpoint")
    private MeasuredValue dewpoint;
    @SerializedName("feels_like")
    private MeasuredValue feelsLike;
    @SerializedName("humidity")
    private MeasuredValue humidity;
    /**
     * Coordinates are boxed Doubles, so a missing lat or lon stays null instead of 0.
     */
    @SerializedName("lat")
    private Double lat;
    @SerializedName("lon")
    private Double lon;
    @SerializedName("observation_time")
    private ObservationTime observationTime;
    @SerializedName("temp")
    private MeasuredValue temp;
    @SerializedName("timezone")
    private String timezone;
    @SerializedName("uvi")
    private UvIndex uvi;
    @SerializedName("visibility")
    private MeasuredValue visibility;
    @SerializedName("weather_code")
    private WeatherCode weatherCode;
    @SerializedName("wind_direction")
    private MeasuredValue windDirection;
    @SerializedName("wind_speed")
    private MeasuredValue windSpeed;

    public final MeasuredValue getFeelsLike() {
        return feelsLike;
    }

    public final MeasuredValue getTemp() {
        return temp;
    }

    public final WeatherCode getWeatherCode() {
        return weatherCode;
    }

    public final MeasuredValue getWindSpeed() {
        return windSpeed;
    }
}
