package com.syrevel.tracker.ui

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.callback.ListenerDispatcher
import app.context.AppContextProvider
import app.dialog.HomeDialogInitTask
import app.dialog.ResumeDialogTask
import app.map.MapActivity
import app.permission.PermissionHelper
import app.tracker.route.MapReadyCallback
import app.tracker.route.MapTypeListener
import app.tracker.viewmodel.RepositoryViewModel
import app.util.setDebouncedClick
import com.google.android.gms.maps.SupportMapFragment
import com.phonetracker.location.share.R
import com.syrevel.tracker.ui.area.AreaManageActivity
import com.syrevel.tracker.ui.friends.FriendsMapActivity
import com.syrevel.tracker.ui.friends.LocationShareActivity
import com.syrevel.tracker.ui.instructions.InstructionsActivity
import com.syrevel.tracker.ui.me.MyActivity
import com.syrevel.trackef.utils.FlowBus
import kotlinx.coroutines.launch
import notifications.NotificationHelper

/**
 * The main screen: a fixed map of the user's position (MapReadyCallback), the map-type switch, the
 * entries to the friends map, places, sharing, "Me" and the how-to guides, and the start-up dialog
 * queue (HomeDialogInitTask on create, ResumeDialogTask when the user comes back). Notifications
 * open it through [newIntent] with the push extras.
 */
class MainActivity : MapActivity<MainActivity.MainBinding>() {

    companion object PushIntents {
        /** An intent that opens the main screen for the push [typeId] and, if given, its [actionId]. */
        fun newIntent(typeId: Int, isScreenOff: Boolean, actionId: Int?): Intent {
            return Intent(AppContextProvider.getAppContext(), MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("key_push_type_id", typeId)
                putExtra("key_push_is_screen_off", isScreenOff)
                if (actionId != null) putExtra("key_push_action_id", actionId)
            }
        }
    }

    /** The views of activity_main. */
    class MainBinding(private val rootView: View) : ViewBinding {
        val mapTypeButton: View = rootView.findViewById(R.id.tv_map_type)
        /** Entry view id → the screen it opens. */
        val entries = mapOf(
            R.id.tv_main_friends to FriendsMapActivity::class.java, R.id.tv_main_places to AreaManageActivity::class.java,
            R.id.tv_main_share to LocationShareActivity::class.java, R.id.tv_main_me to MyActivity::class.java,
            R.id.tv_main_guides to InstructionsActivity::class.java,
        ).mapKeys { rootView.findViewById<View>(it.key) }

        override fun getRoot() = rootView
    }

    val viewModel: RepositoryViewModel by lazy { ViewModelProvider(this)[RepositoryViewModel::class.java] }

    /** The battery-optimization settings screen; its answer goes to ListenerDispatcher kind 17. */
    @Suppress("UNCHECKED_CAST")
    var launcher: ActivityResultLauncher<Intent?>? = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ListenerDispatcher(this, 17)
    ) as ActivityResultLauncher<Intent?>

    /** The notification permission prompt; only from Android 13, where it exists. */
    var notificationHelper: NotificationHelper? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) NotificationHelper(this) else null

    /** The app's notification settings, for the notification-permission dialog. */
    var permissionHelper: PermissionHelper? = PermissionHelper(this)

    override fun createBinding(): ViewBinding = MainBinding(layoutInflater.inflate(R.layout.activity_main, null, false))

    override fun initView() {
        binding.mapTypeButton.setDebouncedClick { showMapTypeDialog() }
        binding.entries.forEach { (view, screen) -> view.setDebouncedClick { startActivity(Intent(this, screen)) } }
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(MapReadyCallback(this))
    }

    override fun initData() {
        val onMapType = MapTypeListener(this)
        lifecycleScope.launch {
            FlowBus.with<Int>("flow_map_type_switch").flow.collect { onMapType(it) }
        }
        lifecycleScope.launch { HomeDialogInitTask(this@MainActivity).invoke() }
    }

    /** False until the resume that follows onCreate has passed; only a later one is the user coming back. */
    private var resumedOnce = false

    override fun onResume() {
        super.onResume()
        if (resumedOnce) lifecycleScope.launch { ResumeDialogTask(this@MainActivity).invoke() }
        resumedOnce = true
    }
}
