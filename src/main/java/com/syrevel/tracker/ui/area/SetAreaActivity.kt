package com.syrevel.tracker.ui.area

import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import api.model.AreaItem
import app.binding.SetAreaBinding
import app.callback.PayloadCallback
import app.config2.AppConfig
import app.location.permission.setupToolbar
import app.map.MapActivity
import app.tracker.viewmodel.SetAreaViewModel
import callbacks.SettingsActions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.phonetracker.location.share.R

/**
 * Making or changing a place: the map's centre is the place, the slider its radius, the text its
 * name. Opened with `area_id` (and the place's `area_lat`, `area_lon`, `area_distance`,
 * `area_title`) it changes that place.
 */
class SetAreaActivity : MapActivity<SetAreaBinding>() {

    val viewModel: SetAreaViewModel by viewModels()

    var editingArea: AreaItem? = null
    var isNewArea = true

    /** Centre of the place. */
    var position: LatLng = LatLng(AppConfig.latitude, AppConfig.longitude)

    /** Radius of the place in metres. */
    var zoom: Float = MIN_RADIUS.toFloat()

    /** Where the camera rests after the last move. */
    var cameraTarget: LatLng? = null

    private var circle: Circle? = null

    override fun createBinding(): ViewBinding =
        DataBindingUtil.setContentView<SetAreaBinding>(this, R.layout.activity_set_area)

    override fun initView() {
        val mainColor = ContextCompat.getColor(this, R.color.c1_1)
        applyStatusBar(this, mainColor)
        binding.root.setupToolbar(title = R.string.set_area_save, backgroundColor = mainColor, back = { finish() })
        binding.lifecycleOwner = this
        binding.setActivity(SetAreaAction(this))
        binding.setViewModel(viewModel)
        binding.seekBar.max = MAX_RADIUS - MIN_RADIUS
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                viewModel.progressLive.value = progress
                zoom = (MIN_RADIUS + progress).toFloat()
                viewModel.titleLive.value = getString(R.string.screens_radius, zoom.toInt())
                updateLocation(false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
        })
        viewModel.titleLive.value = getString(R.string.screens_radius, zoom.toInt())
        binding.root.findViewById<MapView>(R.id.map_view).getMapAsync { googleMap ->
            map = googleMap
            googleMap.setOnCameraIdleListener(PayloadCallback(0, this, googleMap))
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
            viewModel.loadingLive.value = true
            updateLocation(true)
        }
    }

    override fun initData() {
        viewModel.saved.observe(this) { saved ->
            if (saved == true) {
                setResult(RESULT_OK)
                finish()
            }
        }
        val areaId = intent.getLongExtra("area_id", 0L)
        if (areaId == 0L) return
        val area = AreaItem(
            0L, areaId, intent.getDoubleExtra("area_lat", position.latitude),
            intent.getDoubleExtra("area_lon", position.longitude), intent.getStringExtra("area_title"),
            intent.getIntExtra("area_distance", MIN_RADIUS), ""
        )
        editingArea = area
        isNewArea = false
        position = LatLng(area.lat, area.lon)
        cameraTarget = position // the seek bar's updateLocation would put back the user's position initView left
        viewModel.searchText.value = area.name
        binding.seekBar.progress = (area.distance - MIN_RADIUS).coerceIn(0, MAX_RADIUS - MIN_RADIUS)
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
        updateLocation(true)
    }

    /**
     * Redraws the place's circle at the camera's centre. [moved] is true once the camera has come
     * to rest; the address of the new centre is AreaUpdateCoroutine's to look up, which the camera
     * idle listener launches (also for this screen's own first move, in initView).
     */
    fun updateLocation(moved: Boolean) {
        cameraTarget?.let { position = it }
        val googleMap = map ?: return
        circle?.remove()
        circle = googleMap.addCircle(
            CircleOptions().center(position).radius(zoom.toDouble())
                .strokeColor(ContextCompat.getColor(this, R.color.c1))
                .fillColor(0x332F80ED)
        )
    }

    /** The binding's handler; the map panel's locate section moves back to my position. */
    class SetAreaAction(@JvmField val activity: SetAreaActivity) : SettingsActions {
        override fun onCardLeftClick() {}

        override fun onCardCenterClick() {}

        override fun onCardRightClick() {}

        override fun onFirstSectionClick() {
            activity.showMapTypeDialog()
        }

        override fun onSecondSectionClick() {}

        override fun onRightTopClick() {
            activity.moveCameraTo(null)
        }

        override fun onRightBottomClick() {}
    }

    companion object {
        const val MIN_RADIUS = 100
        const val MAX_RADIUS = 1000
    }
}
