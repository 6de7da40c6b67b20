package app.permission

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.callback.PayloadCallback

/**
 * Asks for notifications: when they are off, opens the app's notification settings and, back from
 * there, tells [callback] whether they are on now (PayloadCallback). Made while the activity is
 * created, since it registers for the settings screen's result.
 */
class PermissionHelper(private val activity: FragmentActivity) {

    var callback: ((Boolean) -> Unit)? = null

    private val settingsLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PayloadCallback(0, activity, this))

    fun request(callback: (Boolean) -> Unit) {
        this.callback = callback
        if (PermissionUtils.hasPermission(activity)) {
            callback(true)
            return
        }
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(android.net.Uri.parse("package:" + activity.packageName))
        }
        settingsLauncher.launch(intent)
    }
}
