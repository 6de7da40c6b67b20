/*
 * Forwards friend list actions to the activity's view model. Adding a friend is the exception: it
 * opens AddFriendsActivity directly.
 */
package friendsmap

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.list.FriendActionListener
import api.model.FriendItem
import com.syrevel.tracker.ui.friends.AddFriendsActivity
import com.syrevel.tracker.ui.friends.FriendsMapActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FriendsMapBeanListener(
    private val activity: FriendsMapActivity
) : FriendActionListener {

    override fun onSelect(bean: FriendItem) {
        activity.viewModel().selectFriend(bean)
    }

    override fun onRefresh() {
        activity.viewModel().refresh()
    }

    override fun onRename(bean: FriendItem, name: String) {
        activity.viewModel().updateNickname(bean, name)
    }

    /**
     * The update runs on the IO dispatcher in viewModelScope, so it is cancelled with the view
     * model. The two values reach updateTime in swapped order, and a null it becomes 0L.
     */
    override fun onTimeChanged(time: Int, it: Long?) {
        with(activity.viewModel()) {
            viewModelScope.launch(Dispatchers.IO) {
                updateTime(it ?: 0L, time)
            }
        }
    }

    override fun onDelete(bean: FriendItem) {
        activity.viewModel().delete(bean)
    }

    /**
     * A new AddFriendsActivity is started on each call, with no extras.
     */
    override fun onAddFriend() {
        val intent = Intent(activity, AddFriendsActivity::class.java)
        activity.startActivity(intent)
    }
}
