package app.listeners

import android.content.Context
import android.os.PowerManager
import analytics.AnalyticsManager
import analytics.LaunchEvent
import com.inmobi.media.rb_2
import com.inmobi.media.u6_2
import com.inmobi.media.we_2
import com.inmobi.media.z6_2
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.kwai.network.a.b7_2
import com.kwai.network.a.gl
import com.syrevel.tracker.ui.friends.FriendsMapActivity
import com.syrevel.tracker.ui.me.MyActivity
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`

/**
 * RunnableDispatcher — routes Runnable.run() to the handler selected by [type].
 */
class RunnableDispatcher(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : Runnable {

    /**
     * type fixes the expected class of target, so a mismatch throws ClassCastException when run.
     * Any type outside 0 to 9 is handled as BannerAd.
     */
    override fun run() {
        when (type) {
            0 -> rb_2.c(target as rb_2)
            1 -> u6_2.a(target as u6_2)
            2 -> we_2.a(target as we_2)
            3 -> z6_2.a(target as z6_2)
            4 -> InMobiUnifiedIdService.a(target as InMobiUserDataModel)
            5 -> b7_2.a(target as Runnable)
            6 -> gl.c(target as gl)
            7 -> {
                // Show the friend whose uid is pending, if it is in the list
                val activity = target as FriendsMapActivity

                if (activity.pendingUid != null) {
                    // Only the first friend with a matching uid is shown. With no match nothing
                    // happens, and pendingUid is left as it is.
                    val item = activity.viewModel().list.firstOrNull { it.uid() == activity.pendingUid }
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
                activity.viewModel().batteryOptimizationIgnored.update(isIgnoring)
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
            else -> `BannerAd$adPlayCallback$1`.f(target as BannerAd)
        }
    }
}
