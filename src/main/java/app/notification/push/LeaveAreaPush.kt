package app.notification.push

import android.app.Notification
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.RemoteViews
import api.model.AreaItem
import api.model.FriendItem
import app.push.PushType
import app.push.channel.AdNotificationBuilder
import app.push.channel.NotificationIntent
import app.push.channel.RemoteLayout
import app.push.model.BasePush
import app.push.model.PushFollowUsers
import app.time.Clock
import app.util2.DeviceUtils
import com.syrevel.tracker.db.RoomMr
import com.syrevel.tracker.ui.MainActivity
import com.phonetracker.location.share.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * LeaveAreaPush
 *
 * A push notification that alerts the user when a monitored friend
 * exits a tracked area.
 *
 * Flow summary:
 * - Fetch follow users and tracked areas
 * - Compare latest user location against the area radius
 * - If a user has left an area, build and return a notification
 */

class LeaveAreaPush : BasePush(PushType.LEAVE_AREA) {

    /**
     * Builds and returns the leave-area notification.
     *
     * Returns null if:
     * - No follow users exist
     * - No tracked areas exist
     * - No area was actually exited
     */
    override suspend fun buildNotification(
        pushEnabled: Boolean,
        pushFollowUsers: PushFollowUsers
    ): Notification? {

        val followUsers = pushFollowUsers.followUsers

        val focusAreas = RoomMr
            .instance
            .positionFocusDao()
            .getFollowedItems()

        if (focusAreas.isNullOrEmpty()) return null

        var targetUser: FriendItem? = null
        var lastArea: AreaItem? = null

        // Check each follow user against tracked areas
        for (user in followUsers) {
            val userId = user.userId
            val userAreas = RoomMr
                .instance
                .areaRecordDao()
                .findBeans(userId)

            if (userAreas.isNullOrEmpty()) continue

            userAreas.toString()

            for (record in userAreas) {
                val area = focusAreas.firstOrNull { it.areaId == record.areaId } ?: continue

                val distance = DeviceUtils.distance(
                    area.latitude,
                    area.longitude,
                    user.latitude,
                    user.longitude
                )

                // User is outside the area radius
                if (distance > area.radius) {
                    targetUser = user
                    lastArea = area

                    // Store the exit time and position on the record
                    record.outTime = Clock.now()
                    record.outLat = user.latitude
                    record.outLng = user.longitude

                    RoomMr
                        .instance
                        .areaRecordDao()
                        .insert(record)

                    break
                }
            }

            // Stop at the first matching user
            if (targetUser != null) break
        }

        val user = targetUser
        val area = lastArea
        if (user == null || area == null) return null

        val channelId = pushType.channel.channelId
        val requestCode = pushType.channel.requestCode

        val smallLayout = RemoteLayout(R.layout.push_common_area_style_64_3) { views ->
            fillLeaveAreaViews(views, user, area.name)
        }

        val normalLayout = RemoteLayout(R.layout.push_common_area_style_48_3) { views ->
            fillLeaveAreaViews(views, user, area.name)
        }

        val bigLayout = RemoteLayout(R.layout.push_common_area_style_big_3) { views ->
            fillLeaveAreaViews(views, user, area.name)
        }

        // Opens the app and passes friend context
        val intent = MainActivity.PushIntents.newIntent(pushType.id, pushEnabled, null)
        intent.putExtra("key_push_user_id", user.userId)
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
     * Populates the RemoteViews with leave-area content.
     */
    private fun fillLeaveAreaViews(
        views: RemoteViews,
        user: FriendItem,
        areaName: String?
    ) {
        views.setImageViewResource(R.id.iv_icon, R.drawable.map_area)

        val exitTime = user.time
        val timePattern = "HH:mm"
        val formatter = SimpleDateFormat(timePattern, Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = exitTime
        val exitTimeText = formatter.format(calendar.time)

        val fullText = app.context.AppContextProvider.getAppContext().getString(
            R.string.pt999_push_out2,
            user.userName,
            exitTimeText,
            areaName
        )

        val styledText = SpannableStringBuilder(fullText)
        val timeIndex = fullText.indexOf(exitTimeText, 0, false)

        // Highlights the time in red
        styledText.setSpan(
            ForegroundColorSpan(Color.RED),
            timeIndex,
            timeIndex + exitTimeText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        views.setTextViewText(R.id.tv_title, styledText)
        views.setTextViewText(
            R.id.tv_ok,
            app.context.AppContextProvider.getAppContext().getString(R.string.pt999_notice_check)
        )
    }
}
