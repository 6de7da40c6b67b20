/*
 * Permission result handler: a grant starts push setup via PushManager and resumes the dialog
 * queue in the activity's lifecycle scope, while a denial calls
 * AppDialogImpl.notifyPermissionDialog instead of resuming.
 */
package app.dialog

import androidx.lifecycle.lifecycleScope
import app.push.PushManager
import com.syrevel.tracker.ui.MainActivity
import kotlinx.coroutines.launch

class PermissionCallback(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            //赋予权限，初始化推送
            PushManager.goingOnPush()
            activity.lifecycleScope.launch {
                processQueue(activity)
            }
        } else {
            AppDialogImpl.notifyPermissionDialog(activity)
        }
    }
}
