package com.syrevel.tracker.ui.weather

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import api.model.DailyForecast
import api.model.WeatherItem
import api.tracker.CommonRequest
import app.binding.ImageTextSetBinding
import app.callback.ContextCallback
import app.list.WeatherAdapter
import app.maps.MapMr as MapLocator
import app.tracker.viewmodel.ToolbarViewModel
import base.BaseActivity
import com.phonetracker.location.share.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The forecast for one place: a row per day, today with the current temperature and the alerts.
 * A row with alerts opens them (ContextCallback).
 */
class WeatherActivity : BaseActivity<ImageTextSetBinding>() {

    companion object {
        /** Opens the forecast of [userId]'s place at [lat], [lon]; 0 as [locationId] lets the server pick it. */
        fun start(context: Context, userId: Long, locationId: Long, lat: Double, lon: Double) {
            val intent = Intent(context, WeatherActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("weather_locationId", locationId)
            intent.putExtra("weather_lat", lat)
            intent.putExtra("weather_lon", lon)
            context.startActivity(intent)
        }
    }

    var userId: Long = 0L
    var locationId: Long = 0L
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    val viewModel: ToolbarViewModel by viewModels()
    val weatherAdapter = WeatherAdapter()

    override fun createBinding(): ViewBinding =
        DataBindingUtil.setContentView<ImageTextSetBinding>(this, R.layout.activity_weather)

    override fun initView() {
        applyStatusBar(this, ContextCompat.getColor(this, R.color.c1))
        userId = intent.getLongExtra("userId", 0L)
        locationId = intent.getLongExtra("weather_locationId", 0L)
        latitude = intent.getDoubleExtra("weather_lat", 0.0)
        longitude = intent.getDoubleExtra("weather_lon", 0.0)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.setItem(weatherAdapter)
        weatherAdapter.setOnItemChildClickListener(ContextCallback(this, 0))
    }

    override fun initData() {
        viewModel.mutableTitle.value = getString(R.string.weather_title)
        launch {
            val address = MapLocator.getAddressName(latitude, longitude)
            val alerts = CommonRequest.getWeatherAlerts(userId, locationId, latitude, longitude)
            val current = CommonRequest.getWeatherCurrent(userId, locationId, latitude, longitude)?.current
            val daily = CommonRequest.getWeatherDaily(userId, locationId, latitude, longitude)?.daily.orEmpty()
            val items = daily.mapIndexed { index, day ->
                // As WeatherFormatter reads a day: the low from the first range, the high (and the
                // wind) from the second when there is one.
                val low = day.temp?.firstOrNull()?.min
                val high = (day.temp?.getOrNull(1) ?: day.temp?.firstOrNull())?.max
                if (index == 0) {
                    // Today shows the temperature and wind now, and carries the alerts.
                    WeatherItem(
                        timeOf(day), current?.weatherCode?.value ?: day.weatherCode?.value,
                        current?.temp ?: high, current?.feelsLike ?: day.feelsLike?.firstOrNull()?.max,
                        high, low, current?.windSpeed ?: (day.windSpeed?.getOrNull(1) ?: day.windSpeed?.firstOrNull())?.max,
                        alerts?.alerts
                    )
                } else {
                    WeatherItem(
                        timeOf(day), day.weatherCode?.value, high, day.feelsLike?.firstOrNull()?.max,
                        high, low, (day.windSpeed?.getOrNull(1) ?: day.windSpeed?.firstOrNull())?.max, null
                    )
                }
            }
            withContext(Dispatchers.Main) {
                if (address.isNotEmpty()) {
                    viewModel.mutableTitle.value = address
                }
                weatherAdapter.submitList(items, null)
            }
        }
    }

    private fun timeOf(day: DailyForecast): Long = day.observationTime?.value?.toLong() ?: 0L
}
