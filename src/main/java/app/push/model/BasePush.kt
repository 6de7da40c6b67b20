/*
 * Gates, records and posts notifications for one push type. canPush runs a chain of checks against
 * the type's settings and against a last-push time and a per-day count kept in AppConfig.store.
 * recordPushTime writes that time and count, so it must follow each shown push for the interval
 * and daily limits to hold. Subclasses supply buildNotification, and notify creates the type's
 * channel, posts under the channel's notification id and, for an importance other than 1, reports
 * the show.
 */
package app.push.model

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import app.report.AdHolderRegistry
import app.ads.StatsLogger
import app.config2.AppConfig
import app.context.AppContextProvider
import app.events2.EventUploader
import app.notification.NotificationHelper2
import app.push.PushConstants
import app.push.PushManager
import app.push.PushType
import app.push.channel.NotificationChannelFactory
import app.time.Clock
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BasePush(val mPushType: PushType) {

    /**
     * Subclasses build the notification for this type; a null result cannot be handed to notify,
     * which takes a non-null one.
     */
    abstract suspend fun buildNotification(openApp: Boolean, followUsers: PushFollowUsers): Notification?

    val pushType: PushType get() = mPushType

    /**
     * Checks run in order: the global pause, which lets every push through, then user enablement,
     * quiet time, interval, daily count and the focus flag; the first failing check returns false.
     */
    fun canPush(openApp: Boolean): Boolean {
        if (PushManager.paused) {
            return true
        }
        if (openApp && !mPushType.userEnabled) {
            mPushType.toString()
            return false
        }
        var quietStart = mPushType.quietStartMinutes
        // Push types with ordinals 6..9 get their quiet start shifted by a random offset of -30..+29 minutes
        when (mPushType.ordinal) {
            6, 7, 8, 9 -> {
                // For a quietStart of 480 this yields a value from 450 to 509, while a null start
                // stays null.
                val shifted = if (quietStart != null) quietStart - 30 else null
                val offset = Random.nextInt(60)
                quietStart = if (shifted != null) shifted + offset else null
                mPushType.toString()
            }
        }
        val quietEnd = mPushType.quietEndMinutes
        // Minutes outside start..end are quiet, so with 480 and 1320 both 07:30 (450) and 22:30
        // (1350) block; a window with start <= 0 and end >= 1440 covers the whole day and skips
        // the clock read.
        val inQuietTime = if ((quietStart != null || quietEnd != null) &&
            (quietStart == null || quietEnd == null || quietStart > 0 || quietEnd < 1440)
        ) {
            val calendar = Calendar.getInstance()
            val minuteOfDay = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
            quietStart != null && minuteOfDay < quietStart || quietEnd != null && minuteOfDay > quietEnd
        } else {
            false
        }
        if (inQuietTime) {
            mPushType.toString()
            return false
        }
        mPushType.toString()
        val typeKey = mPushType.typeKey
        val intervalMinutes = mPushType.intervalMinutes
        var lastPushTime: Long? = null
        if (intervalMinutes != null) {
            val intervalMillis = intervalMinutes * 60000
            lastPushTime = AppConfig.store.getLong(AppConfig.notificationPushLastTimesKey(typeKey, openApp), 0L)
            val elapsed = Clock.now() - lastPushTime
            // With a 30-minute interval (1,800,000 ms), a push 10 minutes ago blocks; a stored 0
            // gives a huge elapsed and passes, and an elapsed under 1 ms, such as a stored time
            // ahead of the clock, also passes.
            if (elapsed >= 1L && elapsed < intervalMillis) {
                mPushType.toString()
                return false
            }
            mPushType.toString()
        } else {
            mPushType.toString()
        }
        // openApp picks the user-side limit, matching the counter key that recordPushTime
        // increments.
        val dailyLimit = if (!openApp) mPushType.dailyLimit else mPushType.dailyLimitUser
        if (dailyLimit != null) {
            if (intervalMinutes == null) {
                lastPushTime = AppConfig.store.getLong(AppConfig.notificationPushLastTimesKey(typeKey, openApp), 0L)
            }
            if (lastPushTime != null) {
                mPushType.toString()
                var todayPushTimes = AppConfig.store.getInt(
                    "notification_common_today_push_times_" + typeKey + "}_" + (if (openApp) 1 else 0) + "}",
                    0
                )
                // The daily counter is reset when the last push was on another day
                if (todayPushTimes != 0) {
                    val now = Clock.now()
                    val isSameDay = if (lastPushTime == 0L) {
                        true
                    } else {
                        // Days compare as date strings in the default time zone, so pushes at
                        // 23:59 and 00:01 fall on different days.
                        val format = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                        format.format(Date(now)) == format.format(Date(lastPushTime))
                    }
                    if (!isSameDay) {
                        AppConfig.setNotificationPushTimes(0, typeKey, openApp)
                        todayPushTimes = 0
                    }
                }
                // A stored time of 0 with a nonzero count is treated as stale, and the count is
                // cleared.
                if (todayPushTimes != 0 && lastPushTime == 0L) {
                    AppConfig.setNotificationPushTimes(0, typeKey, openApp)
                    todayPushTimes = 0
                }
                if (todayPushTimes >= dailyLimit) {
                    return false
                }
            }
        } else {
            mPushType.toString()
        }
        mPushType.toString()
        // With openFocus off, only ordinals outside 1, 2, 3, 4, 7 and 9 may push.
        if (!AppConfig.openFocus) {
            return when (mPushType.ordinal) {
                1, 2, 3, 4, 7, 9 -> false
                else -> true
            }
        }
        return true
    }

    /**
     * The channel's request code acts as a base, so 3 on a channel with base 100 becomes 103;
     * FLAG_UPDATE_CURRENT makes a later intent with the same code replace the extras of the
     * existing one.
     */
    fun createPendingIntent(requestCode: Int, intent: Intent): PendingIntent {
        val requestCode2 = mPushType.channel.requestCode + requestCode
        return PendingIntent.getActivity(
            AppContextProvider.getAppContext(),
            requestCode2,
            intent,
            PushConstants.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * The count only grows when a limit applies, and for openApp only if the type is also
     * user-enabled.
     */
    fun recordPushTime(openApp: Boolean) {
        mPushType.toString()
        val typeKey = mPushType.typeKey
        val now = Clock.now()
        val lastTimeKey = AppConfig.notificationPushLastTimesKey(typeKey, openApp)
        val storage = AppConfig.store
        storage.put(now, lastTimeKey)
        if (if (!openApp) mPushType.dailyLimit != null else mPushType.userEnabled && mPushType.dailyLimitUser != null) {
            AppConfig.setNotificationPushTimes(
                storage.getInt(
                    "notification_common_today_push_times_" + typeKey + "}_" + (if (openApp) 1 else 0) + "}",
                    0
                ) + 1,
                typeKey,
                openApp
            )
            mPushType.toString()
        }
    }

    suspend fun notify(notification: Notification, isScreenOff: Boolean) {
        val channelId = mPushType.channel.channelId
        // On API 26 and later a notification needs its channel created before posting; older
        // versions skip this.
        val channel = NotificationChannelFactory(channelId, 1 != mPushType.channelImportance).createChannel()
        if (channel != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper2.notificationManager.createNotificationChannel(channel)
            }
        }
        val notificationId = mPushType.channel.notificationId
        withContext(Dispatchers.Main) {
            NotificationHelper2.notificationManager.notify(notificationId, notification)
        }
        // Importance 1 posts without any of the show reports.
        if (1 != mPushType.channelImportance) {
            val typeKey = mPushType.typeKey
            AdHolderRegistry.report("au6v", typeKey)
            StatsLogger.logEventWithSubBehavior(
                "push_show",
                Pair("screen", if (isScreenOff) "off" else "on"),
                Pair("type", typeKey)
            )
            EventUploader.batchReportCommon(-1, 3, -1)
        }
    }
}
