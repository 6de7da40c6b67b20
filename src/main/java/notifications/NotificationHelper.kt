package notifications

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import k1.TaskCallbackDispatcher
import java.lang.ref.WeakReference

/**
 * Asks for the notification permission (Android 13+) for the main screen's dialog queue. Must be
 * made while the activity is being created, as it registers the permission launcher. The launcher's
 * answer (counted denials, then [resultCallback]) is handled by TaskCallbackDispatcher.
 */
class NotificationHelper(activity: FragmentActivity) {
    private val activityRef = WeakReference(activity)

    /** The activity to ask from; null once it is gone. */
    val activity: FragmentActivity? get() = activityRef.get()

    /** Told whether the permission was granted. */
    var callback: ((Boolean) -> Unit)? = null

    val resultCallback: ((Boolean) -> Unit)? get() = callback

    val permissionLauncher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission(), TaskCallbackDispatcher(0, activity, this))
}
