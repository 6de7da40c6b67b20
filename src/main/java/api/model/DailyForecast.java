/*
 * Gson model of one forecast day, with every reading held in a nested wrapper type. Temperature,
 * feels-like, humidity, wind direction and wind speed are lists of min/max ranges, not single
 * values. The no-arg constructor sets every field to null except uvIndex, which starts at 0. Gson
 * then overwrites each field whose key appears in the JSON.
 */
package api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one forecast day. Only temp, weatherCode, feelsLike, windSpeed and the
 * observation time are exposed, and each may be null.
 */
@SuppressWarnings("unused")
public final class DailyForecast {
    @SerializedName("feels_like")
    private final List<TemperatureRange> feelsLike;
    @SerializedName("humidity")
    private final List<TemperatureRange> humidity;
    /**
     * moon_phase and wind_direction_cardinal are typed Object, so Gson stores whatever JSON type
     * arrives, such as a map, list, string or number.
     */
    @SerializedName("moon_phase")
    private final Object moonPhase;
    @SerializedName("moonrise")
    private final IntegerValue moonrise;
    @SerializedName("moonset")
    private final IntegerValue moonset;
    @SerializedName("observation_time")
    private final ObservationTime observationTime;
    @SerializedName("precipitation_probability")
    private final MeasuredValue precipitationProbability;
    @SerializedName("qpf")
    private final MeasuredValue qpf;
    @SerializedName("sunrise")
    private final IntegerValue sunrise;
    @SerializedName("sunrise_local")
    private final LocalTimeValue sunriseLocal;
    @SerializedName("sunset")
    private final IntegerValue sunset;
    @SerializedName("sunset_local")
    private final LocalTimeValue sunsetLocal;
    @SerializedName("temp")
    private final List<TemperatureRange> temp;
    /**
     * The UV index is a plain Integer here, while CurrentWeather wraps its UV value in UvIndex.
     */
    @SerializedName("uv_index")
    private final Integer uvIndex;
    @SerializedName("weather_code")
    private final WeatherCode weatherCode;
    @SerializedName("wind_direction")
    private final List<TemperatureRange> windDirection;
    @SerializedName("wind_direction_cardinal")
    private final Object windDirectionCardinal;
    @SerializedName("wind_speed")
    private final List<TemperatureRange> windSpeed;

    public DailyForecast() {
        feelsLike = null;
        humidity = null;
        moonPhase = null;
        moonrise = null;
        moonset = null;
        observationTime = null;
        precipitationProbability = null;
        qpf = null;
        sunrise = null;
        sunriseLocal = null;
        sunset = null;
        sunsetLocal = null;
        temp = null;
        // A day whose JSON has no uv_index key reads as 0, but an explicit JSON null still sets
        // the field to null.
        uvIndex = 0;
        weatherCode = null;
        windDirection = null;
        windDirectionCardinal = null;
        windSpeed = null;
    }

    /**
     * The getters return Gson's own lists and objects directly, so a caller that changes one
     * changes this forecast.
     */
    public final List<TemperatureRange> getTemp() {
        return temp;
    }

    public final WeatherCode getWeatherCode() {
        return weatherCode;
    }

    public final List<TemperatureRange> getFeelsLike() {
        return feelsLike;
    }

    public final List<TemperatureRange> getWindSpeed() {
        return windSpeed;
    }

    public final ObservationTime getObservationTime() {
        return observationTime;
    }
}
