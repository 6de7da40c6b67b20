package friendsmap

import android.content.Context
import android.os.PowerManager
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import api.model.FriendItem
import com.syrevel.tracker.ui.friends.FriendsMapActivity
import f5.c_2
import i5.b_2
import app.ads.StatsLogger

/**
 * Serves as both the activity-result callback and the b_2 item handler for the activity.
 */
class FriendsMapActivityListener(
    private val activity: FriendsMapActivity
) : ActivityResultCallback<ActivityResult>, b_2 {

    override fun onActivityResult(result: ActivityResult) {
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        val ignoring = powerManager.isIgnoringBatteryOptimizations(activity.packageName)
        // Logs only when the app is now exempt from battery optimisations. If the user declined,
        // the tip dialog stays open.
        if (ignoring) {
            StatsLogger.logEventWithSubBehavior("battery_suc")
        }
        val powerManager2 = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager2.isIgnoringBatteryOptimizations(activity.packageName)) {
            activity.batteryTipDialog?.dismiss()
        }
    }

    override fun c(baseQuickAdapter: c_2<*, *>, view: View, position: Int) {
        activity.popupWindow?.dismiss()
        // The cast throws if the item at position is not a FriendItem.
        val bean = baseQuickAdapter.e[position] as FriendItem
        activity.selectSharedItem(position, bean)
    }
}
