package com.syrevel.tracker.ui.weather

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import api.model.WeatherAlert
import app.binding.ImageBinding
import app.dispatch.DispatchListener
import app.list.WeatherAlertAdapter
import app.tracker.viewmodel.ActionViewModel
import base.BaseActivity
import com.phonetracker.location.share.R

/**
 * The weather alerts of one place (extra `weather`); a tap opens an alert's detail
 * (DispatchListener), the button opens the place's forecast.
 */
class WeatherAlertsActivity : BaseActivity<ImageBinding>() {

    var userId: Long = 0L
    var locationId: Long = 0L
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    val viewModel: ActionViewModel by viewModels()
    val alertAdapter = WeatherAlertAdapter()

    override fun createBinding(): ViewBinding =
        DataBindingUtil.setContentView<ImageBinding>(this, R.layout.activity_weather_alerts)

    override fun initView() {
        applyStatusBar(this, ContextCompat.getColor(this, R.color.c1))
        userId = intent.getLongExtra("userId", 0L)
        locationId = intent.getLongExtra("weather_locationId", 0L)
        latitude = intent.getDoubleExtra("weather_lat", 0.0)
        longitude = intent.getDoubleExtra("weather_lon", 0.0)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.setItem(alertAdapter)
        alertAdapter.setOnItemClickListener(DispatchListener(this, 0))
        viewModel.showMessage.observe(this) { show ->
            if (show == true) {
                viewModel.showMessage.value = false
                WeatherActivity.start(this, userId, locationId, latitude, longitude)
            }
        }
    }

    override fun initData() {
        val alerts = intent.getParcelableArrayListExtra<WeatherAlert>("weather").orEmpty()
        viewModel.mode.value = alerts.isNotEmpty()
        alertAdapter.submitList(alerts, null)
    }
}
