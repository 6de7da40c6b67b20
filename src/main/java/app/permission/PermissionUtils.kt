package app.permission

import android.content.Context
import app.notification.NotificationHelper2

/** Whether the permission PermissionHelper asks for is on: the app may post notifications. */
object PermissionUtils {
    fun hasPermission(context: Context): Boolean =
        NotificationHelper2.areNotificationsEnabled(context)
}
