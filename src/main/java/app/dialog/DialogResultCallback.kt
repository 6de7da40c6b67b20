/*
 * Handles the result of a notification permission prompt: on a grant it closes the dialog and
 * starts push, and in every case it runs PermissionTask in the activity's lifecycle scope.
 */
package app.dialog

import androidx.lifecycle.lifecycleScope
import app.dialog2.NotifyPermissionDialog
import app.push.PushManager
import com.syrevel.tracker.ui.MainActivity
import kotlinx.coroutines.launch

class DialogResultCallback(
    private val dialog: NotifyPermissionDialog,
    private val activity: MainActivity
) : Function1<Boolean, Unit> {

    override fun invoke(granted: Boolean) {
        if (granted) {
            dialog.dismissSafely()
            PushManager.goingOnPush()
        }
        activity.lifecycleScope.launch { PermissionTask.run(activity) }
    }
}
