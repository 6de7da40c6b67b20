/*
 * Hides the view model's mask whenever the popup window is dismissed, by setting maskVisible to
 * false.
 */
package friendsmap

import android.widget.PopupWindow
import com.syrevel.tracker.ui.friends.FriendsMapActivity

class FriendsMapDismissListener(
    private val activity: FriendsMapActivity
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        activity.viewModel().maskVisible.value = false
    }
}
