package api.model;

import java.util.List;

/**
 * One row of the forecast screen: a day's weather code, temperatures and wind, with the alerts
 * that belong to it. The screen builds it from the daily forecast, the current weather (for
 * today) and the alerts.
 */
public final class WeatherItem {
    private final long time;
    private final String weatherCode;
    private final MeasuredValue temperature;
    private final MeasuredValue feelsLike;
    private final MeasuredValue temperatureMax;
    private final MeasuredValue temperatureMin;
    private final MeasuredValue windSpeed;
    private final List<WeatherAlert> alerts;

    public WeatherItem(long time, String weatherCode, MeasuredValue temperature, MeasuredValue feelsLike,
            MeasuredValue temperatureMax, MeasuredValue temperatureMin, MeasuredValue windSpeed,
            List<WeatherAlert> alerts) {
        this.time = time;
        this.weatherCode = weatherCode;
        this.temperature = temperature;
        this.feelsLike = feelsLike;
        this.temperatureMax = temperatureMax;
        this.temperatureMin = temperatureMin;
        this.windSpeed = windSpeed;
        this.alerts = alerts;
    }

    /** Start of the day, in seconds. */
    public final long getTime() {
        return time;
    }

    public final String getWeatherCode() {
        return weatherCode;
    }

    public final MeasuredValue getTemperature() {
        return temperature;
    }

    public final MeasuredValue getFeelsLike() {
        return feelsLike;
    }

    public final MeasuredValue getTemperatureMax() {
        return temperatureMax;
    }

    public final MeasuredValue getTemperatureMin() {
        return temperatureMin;
    }

    public final MeasuredValue getWindSpeed() {
        return windSpeed;
    }

    public final List<WeatherAlert> getAlerts() {
        return alerts;
    }
}
