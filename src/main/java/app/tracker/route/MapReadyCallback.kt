/*
 * Handles the GoogleMap becoming available on the main screen. It stores the map on the activity,
 * switches off every built-in control and every pan, zoom, tilt and rotate gesture, and applies
 * the map type saved for the current user. It then positions the map: with while-in-use location
 * permission it asks MapLocator for the current location, otherwise it calls moveCameraTo(null).
 */
package app.tracker.route

import api.model.AlertsResponse
import api.model.CurrentWeatherResponse
import api.model.DailyForecastResponse
import api.model.LocationFix
import api.model.WeatherParams
import app.config2.MmkvStore
import app.maps.MapMr as MapLocator
import app.util2.UserSession
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syrevel.tracker.ui.MainActivity

class MapReadyCallback(
    private val activity: MainActivity
) : OnMapReadyCallback {

    override fun onMapReady(googleMap: GoogleMap) {
        // The map is stored first because every later step reads it back through activity.map.
        activity.map = googleMap
        activity.map?.uiSettings?.isZoomControlsEnabled = false
        activity.map?.uiSettings?.isCompassEnabled = false
        activity.map?.uiSettings?.isMyLocationButtonEnabled = false
        activity.map?.uiSettings?.isIndoorLevelPickerEnabled = false
        activity.map?.uiSettings?.isMapToolbarEnabled = false
        activity.map?.uiSettings?.isZoomGesturesEnabled = false
        // With zoom and scroll gestures off, the user cannot move the map by touch; only code can
        // change the camera.
        activity.map?.uiSettings?.isScrollGesturesEnabled = false
        activity.map?.uiSettings?.isTiltGesturesEnabled = false
        activity.map?.uiSettings?.isRotateGesturesEnabled = false
        // Preferences are scoped by the user id string, so each user keeps a separate map type.
        // Satellite is the default when none is saved.
        val prefs = MmkvStore(UserSession.userId?.toString())
        val mapType = prefs.getInt("user_map_type", GoogleMap.MAP_TYPE_SATELLITE)
        val lastWeatherTime = prefs.getLong("com_last_weather_alert_time", 0L) ?: 0L
        val lastWeatherCurTime = prefs.getLong("com_last_weather_current_time", 0L) ?: 0L
        val lastWeatherDailyTime = prefs.getLong("com_last_weather_daily_time", 0L) ?: 0L

        val paramsWeatherAlerted = prefs.getObject(
            WeatherParams::class.java,
            "com_weather_alert_params"
        )

        val weatherAlerted = prefs.getObject(
            AlertsResponse::class.java,
            "com_weather_alert"
        )

        val paramsWeatherCurrent = prefs.getObject(
            WeatherParams::class.java,
            "com_weather_current_params"
        )

        val weatherCurrent = prefs.getObject(
            CurrentWeatherResponse::class.java,
            "com_weather_current"
        )

        val paramsWeatherDaily = prefs.getObject(
            WeatherParams::class.java,
            "com_weather_daily_params"
        )

        val weatherDaily = prefs.getObject(
            DailyForecastResponse::class.java,
            "com_weather_daily"
        )

        val lastPath = prefs.getLong("user_last_history_way", 0L) ?: 0L
        val pointsJson = prefs.kv.decodeString("user_history_way_bean", null)
        if (pointsJson != null) {
            val type = object : TypeToken<MutableList<LocationFix>>() {}.type
            val result: MutableList<LocationFix> = Gson().fromJson(pointsJson, type)
        }
        // The elvis falls back to satellite again if the store returns no value.
        activity.map?.mapType = mapType ?: GoogleMap.MAP_TYPE_SATELLITE
        // Without while-in-use permission no location request is made.
        if (MapLocator.isWhileInUsePermitted()) {
            MapLocator.requestCurrentLocation(activity)
        } else {
            activity.moveCameraTo(null)
        }
    }

}
