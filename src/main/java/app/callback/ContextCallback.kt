/*
 * Reacts to a click on a child view of a list row by opening the weather alerts screen for that
 * row. The click position picks an item from the adapter's data. Only a weather item with at least
 * one alert leads anywhere, and the host activity supplies the user and location values put into
 * the launch intent.
 */
package app.callback

import android.content.Intent
import android.view.View

import com.syrevel.tracker.ui.weather.WeatherActivity
import com.syrevel.tracker.ui.weather.WeatherAlertsActivity

import com.chad.library.adapter.base.BaseQuickAdapter as BaseAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import api.model.WeatherAlert
import api.model.WeatherItem

class ContextCallback(
    val target: Any?,
    val kind: Int,
) : OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // The target must be the weather activity, because the cast throws before any item is
        // checked.
        val a = target as WeatherActivity
        // The position must be a valid index into the adapter's data.
        val item = adapter.data[position]
        if (item is WeatherItem) {
            val alerts: Collection<WeatherAlert>? = item.alerts
            if (!alerts.isNullOrEmpty()) {
                val userId = a.userId
                val list = item.alerts
                // putParcelableArrayListExtra takes an ArrayList, so the alert collection is
                // copied into one.
                val alertList = if (list != null) ArrayList(list) else null
                val locationId = a.locationId
                val lat = a.latitude
                val lon = a.longitude
                a.startActivity(
                    Intent(a, WeatherAlertsActivity::class.java).apply {
                        putParcelableArrayListExtra("weather", alertList)
                        putExtra("userId", userId)
                        putExtra("weather_locationId", locationId)
                        putExtra("weather_lat", lat)
                        putExtra("weather_lon", lon)
                    },
                )
            }
        }
    }
}
