package friendsmap

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.syrevel.tracker.ui.friends.LocationShareActivity

/**
 * Answer of the battery tip on the location-share screen: on true, asks the system to let the app
 * run unrestricted; the result comes back through the activity's battery launcher.
 */
class BatteryOptimizationHelper(private val activity: LocationShareActivity) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        if (!accepted) return
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        intent.data = Uri.parse("package:" + activity.packageName)
        activity.batteryLauncher.launch(intent)
    }
}
