package app.permission

import android.content.Intent
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity

/**
 * Opens the app's notification settings and, back from there, tells whether notifications are on.
 * Must be made while the activity is being created, as it registers the settings launcher.
 */
class PermissionHelper(private val activity: FragmentActivity) {
    private var pending: ((Boolean) -> Unit)? = null

    private val settingsLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val onResult = pending
        pending = null
        onResult?.invoke(NotificationManagerCompat.from(activity).areNotificationsEnabled())
    }

    fun request(onResult: (Boolean) -> Unit) {
        pending = onResult
        settingsLauncher.launch(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        )
    }
}
