package com.syrevel.tracker.ui

import android.animation.ValueAnimator
import android.util.SparseArray
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import api.model.LocationFix
import app.binding.HistoryWayBinding
import app.location.permission.setupToolbar
import app.map.MapActivity
import app.maps.AreaOverlay
import app.tracker.route.HistoryWayAnimatorListener
import app.tracker.route.HistoryWayValueHandler
import app.tracker.route.InitWayCoroutine
import app.tracker.route.LiveDataObserver
import app.tracker.viewmodel.StatsViewModel
import callbacks.SettingsActions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.phonetracker.location.share.R
import k1.CallbackDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A friend's path over the last 12 hours (extras `user_id`, `user_name`): the line on the map and
 * a marker that plays it back or follows the slider.
 */
class HistoryWayActivity : MapActivity<HistoryWayBinding>() {

    private val model: StatsViewModel by viewModels()

    fun viewModel(): StatsViewModel = model

    /** The fixes drawn, oldest first; set once the path is built. */
    var pathPoints: List<LocationFix>? = null
    var endMarker: Marker? = null
    var endLatLng: LatLng? = null

    /** The playback marker, at key 0. */
    var playbackMarkers: SparseArray<Marker>? = null

    /** The user's places as AreaOverlay labels them, keyed by radius; the camera-idle listener (CallbackDispatcher) shows or hides them by zoom. */
    var markers: SparseArray<Marker>? = null
    var animator: ValueAnimator? = null

    override fun createBinding(): ViewBinding =
        DataBindingUtil.setContentView<HistoryWayBinding>(this, R.layout.activity_history_way)

    override fun initView() {
        val mainColor = ContextCompat.getColor(this, R.color.c1_1)
        applyStatusBar(this, mainColor)
        binding.root.setupToolbar(str = intent.getStringExtra("user_name").orEmpty(), backgroundColor = mainColor, back = { finish() })
        binding.lifecycleOwner = this
        binding.setListener(Listener(this))
        binding.setViewModel(model)
        binding.seekBar.max = 2880
        animator = ValueAnimator.ofInt(0, 2880).apply {
            interpolator = LinearInterpolator()
            addListener(HistoryWayAnimatorListener(this@HistoryWayActivity))
            val handler = HistoryWayValueHandler(this@HistoryWayActivity)
            addUpdateListener { handler(it.animatedValue as Number) }
        }
        binding.root.findViewById<MapView>(R.id.map_view).getMapAsync { googleMap ->
            map = googleMap
            googleMap.setOnCameraIdleListener(CallbackDispatcher(0, this, googleMap))
            @Suppress("UNCHECKED_CAST")
            model.placeList.observe(this) { places -> markers = AreaOverlay.drawAreaMarkers(googleMap, places.orEmpty()) as SparseArray<Marker> }
            model.getPlaceList()
            model.loadHistory(intent.getLongExtra("user_id", 0L))
        }
    }

    override fun initData() {
        model.historyWayList.observe(this, LiveDataObserver(0) { value ->
            @Suppress("UNCHECKED_CAST")
            val points = value as List<LocationFix>? ?: emptyList()
            lifecycleScope.launch(Dispatchers.Default) {
                InitWayCoroutine(points, this@HistoryWayActivity).run()
                launch(Dispatchers.Main) {
                    endLatLng?.let { map?.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15f)) }
                    showProgress(model.progress.value ?: 2880)
                }
            }
        })
        model.progress.observe(this) { step -> showProgress(step ?: 0) }
    }

    /** Puts the playback marker where the friend was at [step], and shows the tip when no fix is near. */
    private fun showProgress(step: Int) {
        val entry = model.progressMap[step] ?: return
        binding.secondLayout.visibility = if (entry.showLocationTip) View.VISIBLE else View.INVISIBLE
        val position = entry.latLng ?: return
        val marker = playbackMarkers?.get(0)
        if (marker != null) {
            marker.position = position
        } else {
            map?.addMarker(MarkerOptions().position(position))?.let { added ->
                playbackMarkers = SparseArray<Marker>().apply { put(0, added) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
    }

    /** The layout's handler; the map panel's map-type section opens the map-type dialog. */
    class Listener(@JvmField val `this$0`: HistoryWayActivity) : SettingsActions {
        override fun onCardLeftClick() {}

        override fun onCardCenterClick() {}

        override fun onCardRightClick() {}

        override fun onFirstSectionClick() {
            `this$0`.showMapTypeDialog()
        }

        override fun onSecondSectionClick() {}

        override fun onRightTopClick() {
            `this$0`.endLatLng?.let { `this$0`.moveCameraTo(it) }
        }

        override fun onRightBottomClick() {}
    }
}
