/*
 * Builds a notification for the first followed friend found inside a followed area that has no
 * stored record for that friend, or returns null. Friends and areas are scanned in nested order.
 * On the first hit a UserAreaRecord is saved through areaRecordDao, so later calls skip that
 * friend and area pair. bindAreaViews fills all three layout sizes with the area icon and a title
 * naming the friend, the friend's time as HH:mm in red, and the area name. A tap opens
 * MainActivity with the friend's user id.
 */
package app.notification.push

import android.app.Notification
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.RemoteViews
import app.appContext
import app.push.channel.AdNotificationBuilder
import app.push.channel.NotificationIntent
import com.syrevel.tracker.db.RoomMr
import com.syrevel.tracker.ui.MainActivity
import com.phonetracker.location.share.R
import app.util2.DeviceUtils
import api.model.AreaItem
import api.model.FriendItem
import api.model.UserAreaRecord
import app.push.model.BasePush
import app.push.model.PushFollowUsers
import app.push.PushType
import app.time.Clock
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class EnterAreaPush() : BasePush(PushType.ENTER_AREA) {
    override suspend fun buildNotification(addNotMask: Boolean, showIntent: PushFollowUsers): Notification? {
        var appUserDTO: FriendItem? = null
        var entered: AreaItem? = null

        val friends = showIntent.followUsers
        val areas = RoomMr.instance.positionFocusDao().getFollowedItems()
        // With no followed areas nothing can match, so no friend records are queried.
        if (areas.isNullOrEmpty()) {
            return null
        }

        friendsForEach@ for (friend in friends) {
            val enterredAreas = RoomMr.instance.areaRecordDao().findBeans(friend.getUserId())
            areaForEach@ for (area in areas) {
                // skip areas the friend has already been recorded in
                val isEnterred = enterredAreas?.any { it.areaId == area.getId() } ?: false
                if (isEnterred) {
                    continue@areaForEach
                }

                val dist = DeviceUtils.distance(area.getLatitude(), area.getLongitude(), friend.getLatitude(), friend.getLongitude())
                // The comparison is inclusive: a friend whose distance equals the area radius
                // counts as inside.
                var stateIn = dist <= area.getRadius()

                if (stateIn) {
                    appUserDTO = friend
                    entered = area
                    // The record is written before the notification is built. It holds the current
                    // Clock time and the friend's position, and its remaining fields are left
                    // null.
                    RoomMr.instance.areaRecordDao().insert(UserAreaRecord(friend.getUserId(), area.getId(), Clock.now(), null, friend.getLatitude(), friend.getLongitude(), null, null))
                    // Leaves both loops, so at most one record is inserted per call.
                    break@friendsForEach
                }
            }
        }

        if (appUserDTO == null || entered == null) {
            return null
        }
        // values derived from the channel of this push type
        val channelId = pushType.channel.channelId

        val layoutSmall = AdNotificationBuilder.Layout(R.layout.push_common_area_style_64_3) {
            bindAreaViews(it, appUserDTO!!, entered?.getName())
        }
        val layoutNormal = AdNotificationBuilder.Layout(R.layout.push_common_area_style_48_3) {
            bindAreaViews(it, appUserDTO!!, entered?.getName())
        }
        val layoutBig = AdNotificationBuilder.Layout(R.layout.push_common_area_style_big_3) {
            bindAreaViews(it, appUserDTO!!, entered?.getName())
        }

        val clickPendingIntent = NotificationIntent(
            pushType.channel.requestCode,

            MainActivity.newIntent(pushType.code, addNotMask, null).apply {
                putExtra("key_push_user_id", appUserDTO?.getUserId())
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

    fun bindAreaViews(remoteViews: RemoteViews, data: FriendItem, content: String?) {
        remoteViews.setImageViewResource(R.id.iv_icon, R.drawable.map_area)
        val createdMills = data.getTime()
        // Calendar.getInstance uses the device's default time zone, so the getTime value is shown
        // as local hours and minutes, such as 14:05.
        val dateStr = SimpleDateFormat("HH:mm", Locale.ENGLISH).format(Calendar.getInstance().apply {
            timeInMillis = createdMills
        }.time)

        val showStr = appContext.getString(R.string.pt999_push_in2, data.getUserName(), dateStr, content)
        val spannableStr = SpannableStringBuilder(showStr)
        // Only the first occurrence of the time text in the formatted string is coloured.
        val highlightStart = showStr.indexOf(dateStr, startIndex = 0)
        spannableStr.setSpan(
            ForegroundColorSpan(Color.RED),
            highlightStart,
            highlightStart + dateStr.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        remoteViews.setTextViewText(R.id.tv_title, spannableStr)
        remoteViews.setTextViewText(R.id.tv_ok, appContext.getString(R.string.pt999_notice_check))
    }
}
