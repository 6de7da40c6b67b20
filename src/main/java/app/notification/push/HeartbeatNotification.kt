/*
 * Builds a warning notification for the first followed friend whose last location time is more
 * than four hours old, or returns null when no friend qualifies. All three layouts use the same
 * showTimeout update, so they show the same error icon and a title naming that friend. Tapping
 * opens MainActivity with the friend's user id attached.
 */
package app.notification.push

import android.app.Notification
import android.widget.RemoteViews
import app.context.AppContextProvider
import com.syrevel.tracker.ui.MainActivity
import com.phonetracker.location.share.R
import api.model.FriendItem
import app.push.model.BasePush
import app.push.model.PushFollowUsers
import app.push.PushConstants
import app.push.PushType
import app.push.channel.AdNotificationBuilder
import app.push.channel.NotificationIntent
import app.push.channel.RemoteLayout
import app.time.Clock

class HeartbeatNotification : BasePush(PushType.HEARTBEAT) {

    /**
     * Used by the 64, 48 and big layouts alike. It sets the map_error icon and fills the timeout
     * string with followUser.displayName.
     */
    private fun RemoteViews.showTimeout(followUser: FriendItem) {
        setImageViewResource(R.id.iv_icon, R.drawable.map_error)
        setTextViewText(
            R.id.tv_title,
            AppContextProvider.getAppContext()
                .getString(R.string.pt999_push_timeout, followUser.displayName)
        )
    }

    override suspend fun buildNotification(
        canPush: Boolean,
        followUsers: PushFollowUsers
    ): Notification? {

        val notifyId = PushConstants.notifyId

        // Check if friend is timeout (>4h)
        val followUser = followUsers.followUsers.firstOrNull { tmp ->
            val isTimeout = Clock.currentTimeMillis() - tmp.locationTime > 4 * 60 * 60 * 1000
            isTimeout
        } ?: return null

        val smallLayout = RemoteLayout(
            layout = R.layout.push_common_style1_64_3,
            update = {
                showTimeout(followUser)
            },
        )
        val compactLayout = RemoteLayout(
            layout = R.layout.push_common_style1_48_3,
            update = {
                showTimeout(followUser)
            },
        )
        val largeLayout = RemoteLayout(
            layout = R.layout.push_common_style1_big_3,
            update = {
                showTimeout(followUser)
            },
        )

        return AdNotificationBuilder(
            pushType.channel.channelId,
            smallLayout,
            compactLayout,
            largeLayout,
            NotificationIntent(
                pushType.channel.requestCode,
                MainActivity.newIntent(pushType.id, canPush, null).apply {
                    // The friend's userId is passed so the opened screen can tell which friend
                    // timed out.
                    putExtra("key_push_user_id", followUser.userId)
                }
            )
        ).build()
    }

}
