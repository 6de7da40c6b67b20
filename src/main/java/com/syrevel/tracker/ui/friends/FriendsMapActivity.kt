package com.syrevel.tracker.ui.friends

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import api.model.AlertsResponse
import api.model.FriendItem
import api.tracker.CommonRequest
import app.binding.MapBinding
import app.callback.ListenerDispatcher
import app.dialog2.BatteryTipDialog
import app.list.FriendListAdapter
import app.list.FriendsAdapter
import app.list.WeatherMarkerInfoWindow
import app.listeners.RunnableDispatcher
import app.map.MapActivity
import app.map.MarkerTag
import app.maps.AreaOverlay
import app.tracker.route.LiveDataObserver
import app.tracker.viewmodel.FriendsMapViewModel
import app.util.dpToPx
import app.util.setDividerDrawable
import callbacks.SettingsActions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.phonetracker.location.share.R
import app.util3.ColorUtils
import friendsmap.FriendsMapActivityListener
import friendsmap.FriendsMapBeanListener
import friendsmap.FriendsMapDismissListener
import friendsmap.initFriendsMap
import k1.TaskCallbackDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import placement.BannerPlacement

/**
 * The friends on a map with their list below: pick a friend in the toolbar or the list to go to
 * them, refresh positions, add friends. A push for one friend opens it with `key_push_user_id`.
 */
class FriendsMapActivity : MapActivity<MapBinding>() {

    private val model: FriendsMapViewModel by viewModels()

    fun viewModel(): FriendsMapViewModel = model

    private val mapPresenter = FriendsAdapter("map")
    private val friendListAdapter = FriendListAdapter()

    fun getFriendsAdapter(): FriendListAdapter = friendListAdapter

    /** The friend picker under the toolbar. */
    var friendsPopup: PopupWindow? = null
    var listAnimator: ValueAnimator? = null
    var refreshAnimator: ObjectAnimator? = null
    var batteryTipDialog: BatteryTipDialog? = null

    /** The friend a push asked for, shown once the friends are loaded (RunnableDispatcher). */
    var pendingUid: Long? = null

    @JvmField
    val friendAlerts: MutableMap<Long, AlertsResponse> = HashMap()

    @JvmField
    var selectedMarker: Marker? = null

    @JvmField
    var friendList: List<FriendItem>? = null

    @JvmField
    var currentUserMissing = false

    /** Friend markers by friend position in the list. */
    var friendMarkers: SparseArray<Marker>? = null

    /** The user's places as AreaOverlay labels them, keyed by radius; the camera-idle listener (TaskCallbackDispatcher) shows or hides them by zoom. */
    var markers: SparseArray<Marker>? = null

    val batteryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FriendsMapActivityListener(this))

    override fun createBinding(): ViewBinding =
        DataBindingUtil.setContentView<MapBinding>(this, R.layout.activity_friends_map)

    override fun initView() {
        applyStatusBar(this, ContextCompat.getColor(this, R.color.c1_1))
        val uid = intent.getLongExtra("key_push_user_id", 0L)
        pendingUid = if (uid == 0L) null else uid
        binding.lifecycleOwner = this
        binding.setListener(FriendsMapHandler(this))
        binding.setViewModel(model)
        binding.setLayoutManager(LinearLayoutManager(this))
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        divider.setDividerDrawable(this)
        binding.setItemDecoration(divider)
        binding.setMapPresenter(mapPresenter)
        mapPresenter.friendActionListener = FriendsMapBeanListener(this)
        mapPresenter.showFunMenu(this)
        mapPresenter.setOnItemClickListener(ListenerDispatcher(this, 0))
        initFriendsPopup()
        initAnimators()
        binding.root.findViewById<MapView>(R.id.map_view).getMapAsync { googleMap ->
            map = googleMap
            friendList?.let { showMarkers(it) }
            googleMap.setOnCameraIdleListener(TaskCallbackDispatcher(0, this, googleMap))
            @Suppress("UNCHECKED_CAST")
            model.placeList.observe(this) { places -> markers = AreaOverlay.drawAreaMarkers(googleMap, places.orEmpty()) as SparseArray<Marker> }
            model.getPlaceList()
            googleMap.setInfoWindowAdapter(WeatherMarkerInfoWindow())
            googleMap.setOnMarkerClickListener { marker ->
                val index = friendMarkers?.indexOfValue(marker) ?: -1
                val item = if (index >= 0) model.list.getOrNull(friendMarkers!!.keyAt(index)) else null
                if (item != null) showFriend(friendMarkers!!.keyAt(index), item)
                true
            }
            lifecycleScope.launch { initFriendsMap(this@FriendsMapActivity) }
        }
    }

    override fun initData() {
        model.sharedList.observe(this, LiveDataObserver(2) { value ->
            @Suppress("UNCHECKED_CAST")
            val list = value as List<FriendItem>? ?: emptyList()
            model.list = list
            friendList = list
            mapPresenter.submitList(list, null)
            friendListAdapter.submitList(list, null)
            refreshAnimator?.cancel()
            showMarkers(list)
            lifecycleScope.launch(block = PathMapShowLambda(this, null) as suspend CoroutineScope.() -> Unit)
            binding.root.post(RunnableDispatcher(this, 7))
        })
        model.deletedId.observe(this, LiveDataObserver(3) { model.refresh() })
        model.renameResult.observe(this, LiveDataObserver(4) {
            mapPresenter.notifyDataSetChanged()
            friendListAdapter.notifyDataSetChanged()
        })
        model.refresh()
    }

    override fun loadBanner() {
        binding.swipeAd.loadAd(this, BannerPlacement.USE_BANNER)
    }

    private fun initFriendsPopup() {
        val list = LayoutInflater.from(this).inflate(R.layout.pop_choose_friend, null, false) as RecyclerView
        list.adapter = friendListAdapter
        friendListAdapter.setOnItemClickListener(FriendsMapActivityListener(this))
        val popup = ColorUtils.createPopupWindow(list)
        popup.setOnDismissListener(FriendsMapDismissListener(this))
        friendsPopup = popup
    }

    private fun initAnimators() {
        val rows = binding.rvFriends
        val expandedHeight = dpToPx(240)
        rows.layoutParams.height = 0
        listAnimator = ValueAnimator.ofInt(0, expandedHeight).apply {
            duration = 250
            addUpdateListener {
                rows.layoutParams.height = it.animatedValue as Int
                rows.requestLayout()
            }
        }
        refreshAnimator = ObjectAnimator.ofFloat(binding.ivRefresh, "rotation", 0f, 360f).apply {
            duration = 600
            repeatCount = ValueAnimator.INFINITE
        }
    }

    /** Puts a marker on the map for every friend whose position is shared. */
    private fun showMarkers(list: List<FriendItem>) {
        val googleMap = map ?: return
        friendMarkers?.let { old -> for (i in 0 until old.size()) old.valueAt(i).remove() }
        val added = SparseArray<Marker>()
        list.forEachIndexed { index, item ->
            if (item.isSharing && (item.lat != 0.0 || item.lon != 0.0)) {
                googleMap.addMarker(MarkerOptions().position(LatLng(item.lat, item.lon)))?.let { added.put(index, it) }
            }
        }
        friendMarkers = added
    }

    /** Suspends until the refresh ad is done, then asks for my position again. */
    suspend fun refreshMyLocation() {
        refreshMap()
        initFriendsMap(this)
    }

    /** A friend picked in the toolbar's picker. */
    fun selectSharedItem(position: Int, bean: FriendItem) {
        friendListAdapter.selectedId = bean.id
        friendListAdapter.notifyDataSetChanged()
        showFriend(position, bean)
    }

    /** A friend tapped in the list below the map. */
    fun onFriendItemClick(position: Int, bean: FriendItem) {
        showFriend(position, bean)
    }

    /** Chooses the friend, moves the map to them and shows their weather and alerts. */
    fun showFriend(index: Int, item: FriendItem) {
        pendingUid = null
        model.selectFriend(item)
        val target = LatLng(item.lat, item.lon)
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16f))
        val marker = friendMarkers?.get(index) ?: return
        lifecycleScope.launch {
            val alerts = CommonRequest.getWeatherAlerts(item.id, 0L, item.lat, item.lon)
            val forecast = CommonRequest.getWeatherDaily(item.id, 0L, item.lat, item.lon)
            // The info window (WeatherMarkerInfoWindow) reads the friend and the weather from the tag.
            marker.tag = MarkerTag(item, forecast, alerts)
            (FriendInfoMarkerLambda(alerts, this@FriendsMapActivity, item, marker, null) as suspend CoroutineScope.() -> Unit)(this)
            marker.showInfoWindow()
        }
    }

    /** The screen's handler for the layout and the map panel (SettingsActions). */
    class FriendsMapHandler(private val activity: FriendsMapActivity) : SettingsActions {
        fun getActivity(): FriendsMapActivity = activity

        override fun onCardLeftClick() {}

        override fun onCardCenterClick() {}

        override fun onCardRightClick() {}

        /** The map-type section. */
        override fun onFirstSectionClick() {
            activity.showMapTypeDialog()
        }

        override fun onSecondSectionClick() {}

        /** Back to my own position. */
        override fun onRightTopClick() {
            activity.moveCameraTo(null)
        }

        override fun onRightBottomClick() {}
    }
}
