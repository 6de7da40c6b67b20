package app.notification.push

import android.app.Notification
import android.widget.RemoteViews
import app.config2.AppConfig
import app.location.permission.ShareListUtils
import app.push.PushType
import app.push.channel.AdNotificationBuilder
import app.push.channel.NotificationIntent
import app.push.channel.RemoteLayout
import app.push.model.BasePush
import app.push.model.PushFollowUsers
import app.time.Clock
import com.syrevel.tracker.db.RoomMr
import com.syrevel.tracker.ui.MainActivity
import com.phonetracker.location.share.R

/**
 * WakeUpPush
 *
 * A push notification that invites the user back into the app.
 *
 * Flow summary:
 * - Enforce a cooldown window (5 hours)
 * - Require ShareListUtils.unShareAny()
 * - Check if the user has:
 *   - no active shared list entries
 *   - or active followed users while focus is enabled
 * - If at least one condition is met, show a wake-up notification
 */
class WakeUpPush : BasePush(PushType.WAKE_UP) {

    /**
     * Builds and returns a wake-up notification when appropriate.
     */
    override suspend fun buildNotification(
        pushEnabled: Boolean,
        pushFollowUsers: PushFollowUsers
    ): Notification? {

        val now = Clock.now()

        // Enforce a 5-hour cooldown window
        if (now - AppConfig.wakeUpTime < 1000 * 3600 * 5) {
            return null
        }

        if (!ShareListUtils.unShareAny()) {
            return null
        }

        var wakeUpFlag = -1

        // Check if user has no active shared list entries
        val sharedLists = RoomMr
            .instance
            .sharedListDao()
            .getAll()
            ?.filter { it.isActive }

        if (sharedLists.isNullOrEmpty()) {
            wakeUpFlag = 0
        }

        // Check if user follows other users
        val activeFollowUsers = pushFollowUsers.followUsers.filter { it.isActive }
        if (activeFollowUsers.isNotEmpty() && AppConfig.openFocus) {
            wakeUpFlag = 1
        }

        // No valid wake-up reason found
        if (wakeUpFlag == -1) {
            return null
        }

        // Save the wake-up time only after deciding to notify
        AppConfig.wakeUpTime = now
        AppConfig.store.put(now, "com_wake_up")

        val channelId = pushType.channel.channelId

        // Same content for all layout sizes
        val smallLayout = RemoteLayout(R.layout.push_common_style1_64_3) { views ->
            fillWakeUpViews(views, wakeUpFlag)
        }

        val normalLayout = RemoteLayout(R.layout.push_common_style1_48_3) { views ->
            fillWakeUpViews(views, wakeUpFlag)
        }

        val bigLayout = RemoteLayout(R.layout.push_common_style1_big_3) { views ->
            fillWakeUpViews(views, wakeUpFlag)
        }

        val requestCode = pushType.channel.requestCode
        val intent = MainActivity.PushIntents.newIntent(pushType.id, pushEnabled, null)

        // Pass the first pinned followed user
        if (wakeUpFlag == 1) {
            val targetUser = activeFollowUsers.firstOrNull { it.isPinned }
            intent.putExtra("key_push_user_id", targetUser?.userId)
        }

        val notificationIntent = NotificationIntent(requestCode, intent)

        return AdNotificationBuilder(
            channelId,
            smallLayout,
            normalLayout,
            bigLayout,
            notificationIntent
        ).build()
    }

    /**
     * Fills the RemoteViews with wake-up content based on flag.
     */
    private fun fillWakeUpViews(views: RemoteViews, flag: Int) {
        views.setImageViewResource(
            R.id.iv_icon,
            if (flag == 0) R.drawable.task_friends_c5 else R.drawable.map_3
        )

        val message = if (flag == 0) {
            app.context.AppContextProvider.getAppContext().getString(R.string.pt999_push_wake1)
        } else {
            app.context.AppContextProvider.getAppContext().getString(R.string.pt999_push_wake2)
        }

        views.setTextViewText(R.id.tv_title, message)
    }
}
