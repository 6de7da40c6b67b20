package app.notification

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.context.AppContextProvider

object NotificationHelper2 {

    val notificationManager: NotificationManager
        get() = AppContextProvider.getAppContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Whether the user lets the app post notifications at all. */
    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** From Android 13 posting needs the POST_NOTIFICATIONS permission; before, the app switch decides. */
    fun isPermissionGranted(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            areNotificationsEnabled(context)
        }

    /** Android 10 and 11 show custom content views of notifications as given. */
    fun canUseCustomLayout(): Boolean = true

    /** The system page of this app's settings, where its permissions and notifications are switched. */
    fun createIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
