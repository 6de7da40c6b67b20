package app.permission

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the permission PermissionHelper asks for is on: the app may post notifications. */
object PermissionUtils {
    fun hasPermission(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
