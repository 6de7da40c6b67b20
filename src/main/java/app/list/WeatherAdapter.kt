/*
 * Binds weather rows and owns a temperature-unit popup whose choice is held in tempUnit, which
 * every bound row reads to format its temperatures. The popup is built once at construction from
 * the application context. Its Celsius entry goes through SharedClickListener kind 0, while its
 * Fahrenheit entry and each row's unit switch go through dispatchers given this adapter and code
 * 2. Rows convert wind speed to mph and show an alert strip only when alerts exist.
 */
package app.list

import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.phonetracker.location.share.R
import api.model.WeatherItem
import adapter.BaseAdapter
import app.context.AppContextProvider
import app.listeners.ClickDispatcher
import app.loadmore.DispatchClickListener
import app.util3.ColorUtils
import app.weather.WeatherFormatter
import app.weather.WeatherResources
import java.util.Locale

class WeatherAdapter : BaseAdapter<WeatherItem>(R.layout.adapter_weather) {
    // 0 = Celsius, 1 = Fahrenheit
    var tempUnit: Int = 0
    /**
     * Created once in init and shared by all rows; SharedClickListener dismisses it after a unit
     * change.
     */
    val popup: PopupWindow?

    init {
        setDiffCallback(WeatherDiffCallback())
        // Registers the alert strip for the base adapter's child-click handling.
        childClickViewIds.add(R.id.ll_weather_alert)
        val contentView = LayoutInflater.from(AppContextProvider.getAppContext())
            .inflate(R.layout.pop_dialog_weather_temp, null, false)
        contentView.findViewById<AppCompatTextView>(R.id.tv_c)
            .setOnClickListener(SharedClickListener(this, 0))
        contentView.findViewById<AppCompatTextView>(R.id.tv_f)
            .setOnClickListener(ClickDispatcher(this, 2))
        popup = ColorUtils.createPopupWindow(contentView)
    }

    companion object {
        /**
         * A null temp or an unknown unitCode gives "--". Values truncate toward zero: 21.7 gives
         * "21℃" for unit 0, and 21.7*1.8+32 = 71.06 gives "71℉" for unit 1.
         */
        fun formatTemperature(temp: Double?, unitCode: Int, showUnit: Boolean): String =
            temp?.let {
                when (unitCode) {
                    0 -> {
                        if (showUnit) "${it.toInt()}\u2103" else "${it.toInt()}"
                    }

                    1 -> {
                        val fahrenheit = (it * 1.8 + 32).toInt()
                        if (showUnit) "$fahrenheit\u2109" else "$fahrenheit"
                    }

                    else -> "--"
                }
            } ?: "--"


    }

    override fun convert(holder: BaseViewHolder, item: WeatherItem) {
        holder.setText(
            R.id.tv_weather_code,
            WeatherResources.getWeatherDescription(
                AppContextProvider.getAppContext(),
                item.getWeatherCode()
            )
        )
        val todayTemp = item.getTemperature().value
        holder.setText(R.id.tv_weather_temp, formatTemperature(todayTemp, tempUnit, false))
        // The unit has its own view, so the temperature text is formatted without it.
        holder.setText(
            R.id.tv_weather_temp_unit,
            if (tempUnit == 0) "\u2103" else "\u2109"
        )
        val windSpeed = item.getWindSpeed()
        val windSpeedMph = if (windSpeed == null) {
            "--"
        } else {
            // Units other than km/h are taken as metres per second. Dividing km/h by 3.6 gives
            // m/s, and 2.236 turns m/s into mph, so 36 km/h becomes 10 m/s and then "22.36mph".
            var value = windSpeed.value as Double
            try {
                if ("km/h" == windSpeed.units) {
                    value /= 3.6
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // Locale.US keeps a dot as the decimal separator whatever the device locale.
            String.format(Locale.US, "%.2f", value * 2.236) + "mph"
        }
        holder.setText(R.id.tv_weather_mph, windSpeedMph)
        holder.setText(
            R.id.tv_weather_feel_temp,
            formatTemperature(item.getFeelsLike()?.value, tempUnit, true)
        )
        holder.setText(
            R.id.tv_weather_max_temp,
            formatTemperature(item.getTemperatureMax()?.value, tempUnit, true)
        )
        holder.setText(
            R.id.tv_weather_min_temp,
            """/${formatTemperature(item.getTemperatureMin()?.value, tempUnit, true)}"""
        )
        holder.setImageResource(
            R.id.iv_weather,
            WeatherResources.getWeatherIconByCode(item.getWeatherCode())
        )
        val alerts = item.getAlerts()
        // A null or empty alert list hides both the divider and the alert strip; otherwise the
        // summary text is set.
        val shouldHideAlert = alerts.isNullOrEmpty()
        holder.setGone(R.id.view_weather, shouldHideAlert)
        holder.setGone(R.id.ll_weather_alert, shouldHideAlert)

        if (!shouldHideAlert) {
            holder.setText(R.id.tv_weather_alert_tip, WeatherFormatter.getAlertSummary(alerts))
        }
        holder.getView<LinearLayoutCompat>(R.id.ll_weather_switch)
            .setOnClickListener(DispatchClickListener(this, 2))
    }

    class WeatherDiffCallback : DiffUtil.ItemCallback<WeatherItem>() {
        override fun areItemsTheSame(oldItem: WeatherItem, newItem: WeatherItem): Boolean {
            // Rows are matched by timestamp alone.
            if (oldItem.getTime() == newItem.getTime()) {
                return true
            }
            return false
        }

        /**
         * Only time and weather code are compared, so a change in temperature, wind or alerts at
         * the same time and code is not treated as a content change.
         */
        override fun areContentsTheSame(oldItem: WeatherItem, newItem: WeatherItem): Boolean {
            if (oldItem.getTime() == newItem.getTime()
                && oldItem.getWeatherCode() == newItem.getWeatherCode()
            ) {
                return true
            }
            return false
        }

    }


}
