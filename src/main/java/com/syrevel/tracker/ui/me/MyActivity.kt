package com.syrevel.tracker.ui.me

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.binding.MyActivityBinding3
import app.callback.ListenerDispatcher
import app.config2.AppConfig
import app.dialog2.RenameDialog
import app.listeners.RunnableDispatcher
import app.map.BaseActivity
import app.maps.MapMr as MapLocator
import app.notifytest.NotificationTestDialog
import app.permission.ApiResult
import app.tracker.route.LiveDataObserver
import app.tracker.viewmodel.MyViewModel
import callbacks.LocationCallback
import com.google.android.gms.maps.model.LatLng
import com.phonetracker.location.share.R
import com.syrevel.tracker.ui.DemoActivity
import kotlinx.coroutines.launch
import placement.BannerPlacement

/**
 * The "Me" screen: the user's name and code (tap to rename), the weather where the user is, the
 * settings rows (MeSettingsBinding) and the debug rows (MyItemBinding).
 */
class MyActivity : BaseActivity<MyActivityBinding3>(), LocationCallback {

    val viewModel: MyViewModel by viewModels()

    fun viewModel(): MyViewModel = viewModel

    /** The battery-optimization settings screen; its result is logged by ListenerDispatcher. */
    var batteryLauncher: ActivityResultLauncher<Intent>? =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ListenerDispatcher(this, 18))

    override fun createBinding(): ViewBinding =
        DataBindingUtil.setContentView<MyActivityBinding3>(this, R.layout.activity_me)

    override fun initView() {
        applyStatusBar(this, ContextCompat.getColor(this, R.color.c1_1))
        binding.lifecycleOwner = this
        binding.setActivity(MeActivityRef(this))
        binding.setViewModel(viewModel)
        viewModel.offlineMessage = getString(R.string.pt999_myinfo_wea_locate)
        viewModel.disabledMessage = getString(R.string.screens_weather_off)
        viewModel.cityName.value = MapLocator.isAlwaysPermitted()
        val user = AppConfig.initBean
        val info = binding.includeMyInfo
        val name = user?.getDisplayName().orEmpty()
        viewModel.titleText.value = name
        info.subtitleText.text = user?.code.orEmpty()
        info.avatar.setAvatar(AppConfig.colorForId(user?.userId), name)
        info.container.setOnClickListener {
            val bean = AppConfig.initBean ?: return@setOnClickListener
            RenameDialog(bean.getDisplayName(), RenameHandler(this, bean)).showDialog(supportFragmentManager)
        }
    }

    override fun initData() {
        viewModel.titleText.observe(this, LiveDataObserver(7) { name ->
            binding.includeMyInfo.nameText.text = name as String?
        })
        // Turning the weather switch on loads the card again.
        viewModel.weatherSwitchOn.observe(this, LiveDataObserver(8) { on ->
            if (on == true) viewModel.getWeatherInfo(true)
        })
        if (AppConfig.openWeather && !MapLocator.isWhileInUsePermitted()) {
            requestLocationPermission(PermissionResultHandler(this))
        }
    }

    override fun loadBanner() {
        binding.bannerView.loadAd(this, BannerPlacement.USE_BANNER)
    }

    override fun onResume() {
        super.onResume()
        // Reads the battery-optimization state again, as the user may have changed it in settings.
        window.decorView.post(RunnableDispatcher(this, 8))
    }

    /** Asks for location access and hands the answer to [callback]. */
    fun requestLocationPermission(callback: (ApiResult) -> Unit) {
        lifecycleScope.launch {
            MapLocator.requestLocationPermission(this@MyActivity)?.let(callback)
        }
    }

    override fun onLocation(latLng: LatLng) {
        viewModel.getWeatherInfo(true)
    }

    override fun onFail(code: Int, message: String) {
        viewModel.getWeatherInfo(false)
    }

    /** What the Me screen's bindings call on it; [host] and [activity] are the same screen. */
    class MeActivityRef(@JvmField val host: MyActivity) {
        val activity: MyActivity get() = host

        fun showTestDialog() {
            NotificationTestDialog().showDialog(host.supportFragmentManager)
        }

        fun openDemo() {
            host.startActivity(Intent(host, DemoActivity::class.java))
        }
    }
}
