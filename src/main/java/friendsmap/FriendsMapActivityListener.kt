/*
 * Reacts to a returning activity launch by reading the battery optimization state, and routes list
 * item taps to the friends map activity.
 */
package friendsmap

import android.content.Context
import android.os.PowerManager
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import api.model.FriendItem
import com.syrevel.tracker.ui.friends.FriendsMapActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.ads.StatsLogger

/**
 * Serves as both the activity-result callback and the item click handler for the activity.
 */
class FriendsMapActivityListener(
    private val activity: FriendsMapActivity
) : ActivityResultCallback<ActivityResult>, OnItemClickListener {

    /**
     * The result code and data are ignored. The outcome is read from PowerManager, so it reflects
     * the system state when the user comes back.
     */
    override fun onActivityResult(result: ActivityResult) {
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        val ignoring = powerManager.isIgnoringBatteryOptimizations(activity.packageName)
        if (ignoring) {
            StatsLogger.logEventWithSubBehavior("battery_suc")
        }
        // PowerManager is queried a second time for the same package, so the tip dialog is
        // normally dismissed in the same case that logs battery_suc.
        val powerManager2 = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager2.isIgnoringBatteryOptimizations(activity.packageName)) {
            activity.batteryTipDialog?.dismiss()
        }
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Any open friends popup is closed before the selection changes.
        activity.friendsPopup?.dismiss()
        // The cast assumes every adapter item is a FriendItem and fails otherwise.
        val bean = baseQuickAdapter.data[position] as FriendItem
        activity.selectSharedItem(position, bean)
    }
}
