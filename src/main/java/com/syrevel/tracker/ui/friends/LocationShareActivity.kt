package com.syrevel.tracker.ui.friends

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.PowerManager
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import api.model.Friend
import app.binding.LocationShareBinding
import app.binding.ShareLocationBinding
import app.callback.ListenerDispatcher
import app.config2.AppConfig
import app.dialog2.BatteryTipDialog
import app.dispatch.DispatchListener
import app.list.LocationShareAdapter
import app.list.OnItemCheckedListener
import app.location.permission.ShareHelper
import app.location.permission.setupToolbar
import app.map.BaseActivity
import app.tracker.route.LiveDataObserver
import app.tracker.viewmodel.LocationShareViewModel
import app.util.setDividerDrawable
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.phonetracker.location.share.R
import com.syrevel.tracker.ui.me.MyCaptureActivity
import friendsmap.LocationShareCheckedListener
import placement.BannerPlacement

/**
 * Who sees my location: my sharing switch, each friend's switch, sharing my code with a name, and
 * adding a friend from a scanned QR code (DispatchListener).
 */
class LocationShareActivity : BaseActivity<LocationShareBinding>() {

    companion object {
        /** Shares my location code, introduced with [name]. */
        fun shareText(activity: Activity, name: String) {
            val code = AppConfig.initBean?.code.orEmpty()
            ShareHelper.share(activity, activity.getString(R.string.screens_share_code, name, code))
        }
    }

    private val model: LocationShareViewModel by viewModels()

    fun viewModel(): LocationShareViewModel = model

    val friendsAdapter = LocationShareAdapter()

    fun adapter(): LocationShareAdapter = friendsAdapter

    /** The part of the screen dimmed while my sharing is off. */
    fun mapView(): View = (binding as ShareLocationBinding).recyclerView

    /** True while the camera was asked for to scan, so a granted permission opens it. */
    var cameraMode = false

    var batteryDialog: BatteryTipDialog? = null

    val batteryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ListenerDispatcher(this, 19))

    private val scanLauncher: ActivityResultLauncher<ScanOptions> =
        registerForActivityResult(ScanContract()) { DispatchListener(this, 12).onActivityResult(it) }

    override fun createBinding(): ViewBinding =
        DataBindingUtil.setContentView<LocationShareBinding>(this, R.layout.activity_location_share)

    override fun initView() {
        val mainColor = ContextCompat.getColor(this, R.color.c1_1)
        applyStatusBar(this, mainColor)
        binding.root.setupToolbar(title = R.string.location_share_switch, backgroundColor = mainColor, back = { finish() })
        binding.lifecycleOwner = this
        binding.setHandler(ClickHandler(this))
        binding.setModel(model)
        binding.setItem(friendsAdapter)
        binding.setLayoutManager(LinearLayoutManager(this))
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        divider.setDividerDrawable(this)
        binding.setAdapter(divider)
        binding.setDistance(1f)
        binding.nameEdit.setup(R.drawable.shape_icv_et_bg_normal, AppConfig.initBean?.getDisplayName())
        val sharing = AppConfig.initBean?.isShared() ?: true
        binding.shareSwitch.isChecked = sharing
        friendsAdapter.interactive = sharing
        mapView().alpha = if (sharing) 1.0f else 0.6f
        binding.shareSwitch.setOnCheckedChangeListener(LocationShareCheckedListener(this))
        friendsAdapter.listener = object : OnItemCheckedListener {
            override fun onItemChecked(item: Friend, checked: Boolean) {
                model.setShared(item, checked)
            }
        }
    }

    override fun initData() {
        model.friends.observe(this, LiveDataObserver(5) { list ->
            @Suppress("UNCHECKED_CAST")
            friendsAdapter.submitList(list as List<Friend>?, null)
        })
        // A code accepted by the server adds its owner to the list.
        model.shareStatus.observe(this) { status ->
            if (status == 0) model.loadFriends()
        }
        model.loadFriends()
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        model.showIcon.value = !powerManager.isIgnoringBatteryOptimizations(packageName)
        BatteryOptimizationPrompt(this).invoke()
    }

    override fun loadBanner() {
        binding.bannerView.loadAd(this, BannerPlacement.USE_BANNER)
    }

    /** Opens the app's QR scanner for a friend's code. */
    fun openCamera() {
        val options = ScanOptions()
        options.setDesiredBarcodeFormats(listOf(ScanOptions.QR_CODE))
        options.setCaptureActivity(MyCaptureActivity::class.java)
        options.setBeepEnabled(false)
        scanLauncher.launch(options)
    }

    /** Adds the friend whose code was scanned, then reloads the list. */
    fun addFriend(code: String) {
        model.getShare(code, 2)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 49374 is the camera request the scan action makes.
        if (requestCode == 49374 && cameraMode &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        ) {
            openCamera()
        }
    }

    class ClickHandler(@JvmField val activity: LocationShareActivity)
}
