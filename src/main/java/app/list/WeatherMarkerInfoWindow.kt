/*
 * Supplies the info window for map markers by filling one view, inflated once from the application
 * context, with the place, forecast and alerts stored in the marker's MarkerTag. The same view
 * object is returned for every marker, so each call overwrites what the previous marker showed,
 * and parts whose data is null stay as last set. getInfoWindow does all the filling, and
 * getInfoContents returns the view untouched.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.phonetracker.location.share.R
import api.model.AlertsResponse
import api.model.DailyForecastResponse
import api.model.FriendItem
import app.context.AppContextProvider
import app.map.MarkerTag
import app.weather.WeatherFormatter
import app.weather.WeatherResources

class WeatherMarkerInfoWindow : GoogleMap.InfoWindowAdapter {

    private val infoView =
        LayoutInflater.from(AppContextProvider.getAppContext()).inflate(R.layout.adapter_weather_marker, null)

    override fun getInfoContents(marker: Marker): View? {
        return infoView
    }

    override fun getInfoWindow(marker: Marker): View? {
        // A marker without a MarkerTag gets the view as it was last filled.
        val markerTag = marker.tag as MarkerTag? ?: return infoView
        // The tag fields are cast to their expected types, and each may be null.
        val place = markerTag.place as FriendItem?
        val forecast = markerTag.forecast as DailyForecastResponse?
        val alertsResponse = markerTag.alerts as AlertsResponse?

        val llWeatherAddress = infoView?.findViewById<LinearLayoutCompat>(R.id.ll_weather_address)
        val tvName = infoView?.findViewById<AppCompatTextView>(R.id.tv_name)
        val tvAddress = infoView?.findViewById<AppCompatTextView>(R.id.tv_address)
        val tvWeather = infoView?.findViewById<AppCompatTextView>(R.id.tv_weather)
        val tvTemp = infoView?.findViewById<AppCompatTextView>(R.id.tv_temp)
        val tvAlertError = infoView?.findViewById<AppCompatTextView>(R.id.tv_error_msg)
        val tvDetail = infoView?.findViewById<AppCompatTextView>(R.id.tv_detail)
        val viewLastLine = infoView?.findViewById<View>(R.id.view_last_line)
        val viewWeatherAddress =
            infoView?.findViewById<View>(R.id.view_weather_address)
        val llAlert = infoView?.findViewById<LinearLayoutCompat>(R.id.ll_alert)

        place?.let {
            tvName?.text = place.getName()
            // An empty address hides both the address row and its divider.
            if (place.getAddress().isNotEmpty()) {
                tvAddress?.text = place.getAddress()
                viewWeatherAddress?.visibility = View.VISIBLE
                llWeatherAddress?.visibility = View.VISIBLE
            } else {
                viewWeatherAddress?.visibility = View.GONE
                llWeatherAddress?.visibility = View.GONE
            }
        }

        // Falls back to clear when the forecast has no daily entry or code; this value picks the
        // icon below.
        var finalWeatherCode = "clear"
        val ivWeatherInfo = infoView?.findViewById<AppCompatImageView>(R.id.iv_weather)
        forecast?.let {
            // Description and icon both come from the first daily entry, and a null description
            // leaves the text empty.
            tvWeather?.text =
                WeatherResources.getWeatherDescription(
                    AppContextProvider.getAppContext(),
                    it.getDaily()?.firstOrNull()?.getWeatherCode()?.getValue()
                ) ?: ""
            finalWeatherCode = it.getDaily()?.firstOrNull()?.getWeatherCode()?.getValue() ?: "clear"
            ivWeatherInfo?.setImageResource(WeatherResources.getWeatherIcon(finalWeatherCode, false))
            tvTemp?.text = WeatherFormatter.formatTemperatureRange(it)
        }

        val alerts = alertsResponse?.getAlerts()
        // A null response, a null list and an empty list all hide the detail line, the last
        // divider and the alert block.
        if (alerts.isNullOrEmpty()) {
            tvDetail?.visibility = View.GONE
            viewLastLine?.visibility = View.GONE
            llAlert?.visibility = View.GONE

        } else {
            // Only the first alert's title is shown; later alerts are not listed.
            tvAlertError?.text = alertsResponse?.getAlerts()?.firstOrNull()?.getTitle() ?: ""
            tvDetail?.visibility = View.VISIBLE
            viewLastLine?.visibility = View.VISIBLE
            llAlert?.visibility = View.VISIBLE

        }
        return infoView
    }
}
