/*
 * Builds the ongoing notification that shows how many users location is being shared with. The
 * count comes from the cached AppConfig.initBean. It is the share number only when sharing is on,
 * that number is positive and while-in-use location is permitted; otherwise it is 0. The build is
 * skipped when notification permission is missing or the count equals the previous build. The
 * normal and compact layouts share one local extension that switches on the count. The big layout
 * exists only for a positive count and wires four buttons to MainActivity intents with codes 1 to
 * 4. A once-per-day show event is also logged.
 */
package app.notification.push

import android.app.Notification
import android.view.View
import android.widget.RemoteViews
import app.context.AppContextProvider
import com.syrevel.tracker.ui.MainActivity
import com.phonetracker.location.share.R
import app.config2.AppConfig
import app.maps.MapMr
import app.notification.NotificationHelper2
import app.push.model.BasePush
import app.push.model.PushFollowUsers
import app.push.PushConstants
import app.push.PushType
import app.push.channel.AdNotificationBuilder
import app.push.channel.NotificationIntent
import app.push.channel.RemoteLayout
import app.ads.StatsLogger
import app.time.Clock
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class GoingOnNotification : BasePush(PushType.GOING_ON) {

    companion object {

        // Last shown share count; the notification is only rebuilt when it changes
        var lastCount: Int = -1
    }

    override suspend fun buildNotification(
        canPush: Boolean,
        followUsers: PushFollowUsers
    ): Notification? {
        val notifyId = PushConstants.notifyId
        val notificationManager = NotificationHelper2.notificationManager

        // Check if notification permission is granted
        if (!NotificationHelper2.isPermissionGranted(AppContextProvider.getAppContext())) {

            // Returning here leaves lastCount untouched, so a later call made after permission is
            // granted still builds the notification.
            return null
        }

        val userInfo = AppConfig.initBean
        val isShare = userInfo?.isShare == 1
        val shareNumber = if (userInfo != null) userInfo.shareNumber else 0
        // Example: isShare 1, shareNumber 3 and permission granted give 3. If any one of these
        // fails the result is 0, so "sharing off" and "sharing with nobody" render the same way.
        val count = if (isShare && shareNumber > 0 && MapMr.isWhileInUsePermitted()) shareNumber else 0

        // The count is never negative, so the initial -1 lets the first call through.
        if (count == lastCount) {

            return null
        }

        // Updated before any layout is built, so the next call with the same count returns null.
        lastCount = count

        // Local extension capturing count and canPush, so the 64 and 48 layouts stay identical.
        fun RemoteViews.updateNormal() {
            if (count > 0) {
                setTextViewText(
                    R.id.tv_title_4,
                    AppContextProvider.getAppContext()
                        .getString(R.string.pt999_notice_share_on, count.toString())
                )
                setViewVisibility(R.id.iv_refresh_4, View.GONE)
                setViewVisibility(R.id.tv_btn_4, View.VISIBLE)
                setTextViewText(
                    R.id.tv_btn_4, AppContextProvider.getAppContext()
                        .getString(R.string.pt999_notice_check)
                )
            } else {
                setTextViewText(
                    R.id.tv_title_4,
                    AppContextProvider.getAppContext().getString(R.string.pt999_notice_share_off)
                )
                setViewVisibility(R.id.iv_refresh_4, View.VISIBLE)
                setViewVisibility(R.id.tv_btn_4, View.GONE)
            }

            // The settings icon uses code 3, the same code as the big layout's settings button.
            val pendingIntent = MainActivity.newIntent(pushType.id, canPush, 3).apply {
                putExtra("key_user_count", count)
            }

            setOnClickPendingIntent(R.id.iv_setting_4, createPendingIntent(3, pendingIntent))
        }

        val smallLayout = RemoteLayout(R.layout.push_going_on_64_4) {
            updateNormal()
        }
        val compactLayout = RemoteLayout(R.layout.push_going_on_48_4) {
            updateNormal()
        }
        // With a count of 0 no big layout is built, and null is passed to AdNotificationBuilder.
        val largeLayout = if (count > 0) {
            RemoteLayout(R.layout.push_going_on_big_4) {
                setTextViewText(
                    R.id.tv_title,
                    AppContextProvider.getAppContext()
                        .getString(R.string.pt999_notice_share_on, count.toString())
                )
                setTextViewText(
                    R.id.tv_map,
                    AppContextProvider.getAppContext().getString(R.string.pt999_notice_check)
                )
                setTextViewText(
                    R.id.tv_share,
                    AppContextProvider.getAppContext().getString(R.string.pt999_notice_share)
                )
                setTextViewText(
                    R.id.tv_set,
                    AppContextProvider.getAppContext().getString(R.string.pt999_setting_icon)
                )
                setTextViewText(
                    R.id.tv_refresh,
                    AppContextProvider.getAppContext().getString(R.string.pt999_notice_refresh)
                )

                // Each button gets its own code (1 map, 2 share, 3 settings, 4 refresh) and its
                // own PendingIntent from createPendingIntent with that code. Every intent carries
                // the count.
                val map = MainActivity.newIntent(pushType.id, canPush, 1).apply {
                    putExtra("key_user_count", count)
                }
                setOnClickPendingIntent(R.id.lly_map, createPendingIntent(1, map))

                val share = MainActivity.newIntent(pushType.id, canPush, 2).apply {
                    putExtra("key_user_count", count)
                }
                setOnClickPendingIntent(R.id.lly_share, createPendingIntent(2, share))

                val setting = MainActivity.newIntent(pushType.id, canPush, 3).apply {
                    putExtra("key_user_count", count)
                }
                setOnClickPendingIntent(R.id.lly_set, createPendingIntent(3, setting))

                val pendingIntent = MainActivity.newIntent(pushType.id, canPush, 4).apply {
                    putExtra("key_user_count", count)
                }
                setOnClickPendingIntent(R.id.lly_refresh, createPendingIntent(4, pendingIntent))
            }
        } else null


        val nowTime = Clock.currentTimeMillis()
        // A fixed pattern and English locale keep the stored string comparable across device
        // locales. Calendar uses the device's default time zone, so the day boundary follows local
        // time.
        val format = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = nowTime
        val date = format.format(calendar.time)
        // Report the first notification shown on each day
        if (AppConfig.lastNotyShowTime != date) {
            AppConfig.lastNotyShowTime = date
            // The date is also written to AppConfig.store alongside the in-memory field.
            AppConfig.store.put(date, "com_last_noty_show_time")
            StatsLogger.logEventWithSubBehavior("notify_show")
        }

        // The content tap passes null as the third argument, unlike the button intents. showTime
        // is enabled only for this notification type.
        return AdNotificationBuilder(
            pushType.channel.channelId,
            smallLayout,
            compactLayout,
            largeLayout,
            NotificationIntent(
                pushType.channel.requestCode,
                MainActivity.newIntent(pushType.id, canPush, null).apply {
                    putExtra("key_user_count", count)
                }
            ),
            showTime = true
        ).build()
    }

}
