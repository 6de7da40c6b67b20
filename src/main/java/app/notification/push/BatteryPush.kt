/*
 * Builds a low-battery notification for the first followed friend whose battery is at or under a
 * threshold, or returns null when none qualifies. All three notification sizes use
 * bindBatteryViews, which sets the battery icon and a title holding the friend's name. A tap opens
 * MainActivity with the push code and the friend's user id.
 */
package app.notification.push

import android.app.Notification
import android.widget.RemoteViews
import app.appContext
import app.push.channel.AdNotificationBuilder
import app.push.channel.NotificationIntent
import com.syrevel.tracker.ui.MainActivity
import com.phonetracker.location.share.R
import api.model.FriendItem
import app.push.model.BasePush
import app.push.model.PushFollowUsers
import app.push.PushManager
import app.push.PushType

class BatteryPush() : BasePush(PushType.ELECTRICITY) {
    override suspend fun buildNotification(addNotMask: Boolean, showIntent: PushFollowUsers): Notification? {
        var appUserDTO: FriendItem? = null
        val friends = showIntent.followUsers
        // With PushManager.paused the limit becomes 100, so a friend at 35 is chosen; otherwise
        // only a friend at 20 or less is.
        val limitBattery = if (PushManager.paused) 100 else 20
        // Friends are checked in list order, and the loop stops at the first match.
        for (friend in friends) {
            if (friend.getBattery() <= limitBattery) {
                appUserDTO = friend
                break
            }
        }
        if (appUserDTO == null) {
            return null
        }

        // values derived from the channel of this push type
        val channelId = pushType.channel.channelId

        // appUserDTO is non-null here because the null case returned above.
        val layoutSmall = AdNotificationBuilder.Layout(R.layout.push_common_style1_64_3) {
            bindBatteryViews(it, appUserDTO!!)
        }
        val layoutNormal = AdNotificationBuilder.Layout(R.layout.push_common_style1_48_3) {
            bindBatteryViews(it, appUserDTO!!)
        }
        val layoutBig = AdNotificationBuilder.Layout(R.layout.push_common_style1_big_3) {
            bindBatteryViews(it, appUserDTO!!)
        }

        val clickPendingIntent = NotificationIntent(
            pushType.channel.requestCode,
            MainActivity.newIntent(pushType.code, addNotMask, null).apply {
                putExtra("key_push_user_id", appUserDTO!!.getUserId())
            }
        )
        return AdNotificationBuilder(
            channelId,
            layoutSmall,
            layoutNormal,
            layoutBig,
            clickPendingIntent,
        ).build()
    }

    private fun bindBatteryViews(it: RemoteViews, appUserDTO: FriendItem) {
        it.setImageViewResource(R.id.iv_icon, R.drawable.battery3)
        it.setTextViewText(R.id.tv_title, appContext.getString(R.string.pt999_push_charge, appUserDTO.getUserName()))
    }
}
