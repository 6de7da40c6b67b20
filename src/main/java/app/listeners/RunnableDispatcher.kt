package app.listeners

import android.content.Context
import android.os.PowerManager
import analytics.AnalyticsManager
import analytics.LaunchEvent
import com.syrevel.tracker.ui.friends.FriendsMapActivity
import com.syrevel.tracker.ui.me.MyActivity

/**
 * RunnableDispatcher — routes Runnable.run() to the handler selected by [type].
 */
class RunnableDispatcher(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : Runnable {

    /**
     * type fixes the expected class of target, so a mismatch throws ClassCastException when run.
     * Other types do nothing.
     */
    override fun run() {
        when (type) {
            7 -> {
                // Show the friend whose uid is pending, if it is in the list
                val activity = target as FriendsMapActivity

                if (activity.pendingUid != null) {
                    // Only the first friend with a matching uid is shown. With no match nothing
                    // happens, and pendingUid is left as it is.
                    val item = activity.viewModel().list.firstOrNull { it.userId == activity.pendingUid }
                    if (item != null) {
                        activity.showFriend(activity.viewModel().list.indexOf(item), item)
                    }
                }
            }
            8 -> {
                // Power/battery optimization check
                val activity = target as MyActivity
                val powerMgr = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
                // Read on each run, so the view model reflects changes made in system settings.
                // PowerManager.isIgnoringBatteryOptimizations needs API 23 or later.
                val isIgnoring = powerMgr.isIgnoringBatteryOptimizations(activity.packageName)
                activity.viewModel().batteryOptimizationIgnored.postValue(isIgnoring)
            }
            9 -> {
                // Register a launch event unless analytics is disabled
                val manager = target as AnalyticsManager
                var module: LaunchEvent? = null
                // While analytics is disabled, registerModule is not called at all.
                if (!AnalyticsManager.disabled) {
                    if (!AnalyticsManager.disabled) {
                        module = LaunchEvent()
                    }
                    manager.registerModule(module)
                }
            }
        }
    }
}
