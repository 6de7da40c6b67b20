package app.permission.request

import android.view.View
import com.syrevel.tracker.ui.me.AuthorityManageActivity

/** Result of the permissions screen's request: the row's check mark shows whether it is granted. */
class ManageAccessRequest(private val activity: AuthorityManageActivity) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        activity.binding.ivCheck.visibility = if (granted) View.VISIBLE else View.INVISIBLE
    }
}
