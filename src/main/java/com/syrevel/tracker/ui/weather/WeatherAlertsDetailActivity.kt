package com.syrevel.tracker.ui.weather

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import api.model.WeatherAlert
import app.binding.ImageTextPairBinding
import app.tracker.route.LiveDataObserver
import app.tracker.viewmodel.ActionViewModel
import base.BaseActivity
import com.phonetracker.location.share.R

/** One weather alert (extra `weather_detail`): its title and text; the button opens the forecast. */
class WeatherAlertsDetailActivity : BaseActivity<ImageTextPairBinding>() {

    var userId: Long = 0L
    var locationId: Long = 0L
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    val viewModel: ActionViewModel by viewModels()

    override fun createBinding(): ViewBinding =
        DataBindingUtil.setContentView<ImageTextPairBinding>(this, R.layout.activity_weather_alerts_detail)

    override fun initView() {
        applyStatusBar(this, ContextCompat.getColor(this, R.color.c1))
        userId = intent.getLongExtra("userId", 0L)
        locationId = intent.getLongExtra("weather_locationId", 0L)
        latitude = intent.getDoubleExtra("weather_lat", 0.0)
        longitude = intent.getDoubleExtra("weather_lon", 0.0)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        viewModel.showMessage.observe(this, LiveDataObserver(9) { show ->
            if (show == true) {
                viewModel.showMessage.value = false
                WeatherActivity.start(this, userId, locationId, latitude, longitude)
            }
        })
    }

    override fun initData() {
        val alert = intent.getParcelableExtra<WeatherAlert>("weather_detail") ?: return
        binding.titleView.text = alert.title.orEmpty()
        binding.subtitleView.text = alert.text ?: alert.description.orEmpty()
    }
}
