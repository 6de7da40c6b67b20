/*
 * Loads one user's cached weather responses and location history from an MMKV instance named after
 * the user id, or from the default instance when the id is null. Each property is read once when
 * the object is built. A later assignment changes memory only, because no setter writes back.
 */
package app.config2

import api.model.AlertsResponse
import api.model.CurrentWeatherResponse
import api.model.DailyForecastResponse
import api.model.LocationFix
import api.model.WeatherParams
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class UserWeatherCache(id: Long?) {
    val store = MmkvStore(id?.toString())

    // Values read but not kept
    init {
        store.getInt("user_map_type", 2)
        store.getLong("com_last_weather_alert_time", 0L)
        store.getLong("com_last_weather_current_time", 0L)
        store.getLong("com_last_weather_daily_time", 0L)
        store.getObject(WeatherParams::class.java, "com_weather_alert_params")
    }

    var weatherAlert: AlertsResponse? = store.getObject(AlertsResponse::class.java, "com_weather_alert")

    // Value read but not kept
    init { store.getObject(WeatherParams::class.java, "com_weather_current_params") }

    var weatherCurrent: CurrentWeatherResponse? = store.getObject(CurrentWeatherResponse::class.java, "com_weather_current")

    // Value read but not kept
    init { store.getObject(WeatherParams::class.java, "com_weather_daily_params") }

    var weatherDaily: DailyForecastResponse? = store.getObject(DailyForecastResponse::class.java, "com_weather_daily")

    var lastHistoryWay: Long = store.getLong("user_last_history_way", 0L)


    /**
     * History is stored as a JSON list, and a missing key gives null. The TypeToken keeps the
     * LocationFix element type, which Gson would otherwise lose to generic erasure.
     */
    var historyWayList: MutableList<LocationFix>? = store.kv.decodeString("user_history_way_bean", null)?.let {
        Gson().fromJson<MutableList<LocationFix>>(it, object : TypeToken<List<LocationFix>>() {}.type)
    }
}
