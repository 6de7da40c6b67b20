/*
 * Drives the app's notifications. A fixed, ordered list of push tasks is walked by a queue that
 * shows at most one notification per run, and only after a throttle and several gating checks
 * pass. runPushQueue keeps lastPushTime between calls, while startSingle targets one task by its
 * type and skips the throttle and gating. Separately, a foreground notification is built for a
 * location service, and goingOnPush posts a real-time location notice in the background.
 */
package app.push

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import app.ads.ActivityTracker
import app.config2.AppConfig
import app.context.AppContextProvider
import app.notification.NotificationHelper2
import app.notification.push.BatteryPush
import app.notification.push.EnterAreaPush
import app.notification.push.GoingOnNotification
import app.notification.push.HeartbeatNotification
import app.notification.push.LeaveAreaPush
import app.notification.push.WakeUpPush
import app.notification.push.WeatherAlertFriendPush
import app.notification.push.WeatherAlertPush
import app.notification.push.WeatherFriendPush
import app.notification.push.WeatherPush
import app.preferences.PreferenceFlags
import app.push.channel.NotificationChannelFactory
import app.push.model.PushFollowUsers
import app.time.Clock
import com.syrevel.tracker.MyApplication
import com.syrevel.tracker.db.RoomMr
import com.phonetracker.location.share.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PushManager {

    /**
     * Order sets priority, because the queue stops at the first task that builds a notification.
     * For example, if WakeUpPush and BatteryPush both produce one, only WakeUpPush is shown.
     */
    private val pushTasks = arrayListOf(
        WakeUpPush(),
        WeatherAlertPush(),
        WeatherAlertFriendPush(),
        WeatherPush(),
        WeatherFriendPush(),
        EnterAreaPush(),
        LeaveAreaPush(),
        BatteryPush(),
        HeartbeatNotification()
    )

    /**
     * Time of the last accepted queue run. It starts at 0, so the first call is not held back by
     * the throttle once the clock reads 6,000 or more.
     */
    private var lastPushTime: Long = 0

    // when set, the queue skips the orientation, foreground and cool-down checks
    var paused = false

    suspend fun startPushQueue() {
        runPushQueue()
    }

    fun goingOnPush() {
        if (!AppConfig.openRealTimeLocation) return
        // Builds and posts in a new IO scope that is not kept, so the caller gets no result or
        // error back.
        CoroutineScope(Dispatchers.IO).launch {
            val notifyLevel = PreferenceFlags.enabled
            val goingOn = GoingOnNotification()
            val notification = goingOn.buildNotification(notifyLevel, PushFollowUsers())
            if (notification != null) {
                goingOn.notify(notification, notifyLevel)
            }
        }
    }

    fun showForegroundNotification(service: Service) {
        val channelId = "channel_going_on4"

        // If createChannel returns null, no channel is registered here, but the builder below
        // still uses channelId.
        val channel = NotificationChannelFactory(channelId, false).createChannel()
        channel?.let {
            NotificationHelper2.notificationManager.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannel(channel)
                }
            }
        }

        val title = AppContextProvider.getAppContext().getString(R.string.pt999_notice_share_off)

        val notification = NotificationCompat.Builder(AppContextProvider.getAppContext(), channelId).apply {
            setPriority(NotificationCompat.PRIORITY_MAX)
            setSmallIcon(R.drawable.ic_notice)

            setOngoing(true)
            setContentText("Notification")

            setAutoCancel(false)
            setWhen(Clock.now())

            setShowWhen(true)

            // The group key includes the current time, so each build gets its own group and is not
            // bundled with other notifications.
            setGroup("abc_" + (Clock.now()).toString())
            setDefaults(Notification.DEFAULT_ALL)

            setContentTitle(title)
            // Later builder calls overwrite earlier ones, so this empty text replaces the
            // "Notification" set above.
            setContentText("")

        }.build().apply {
            this.flags = this.flags.or(Notification.FLAG_ONGOING_EVENT)
        }

        // Exceptions from startForeground are printed and swallowed, so the service can continue
        // without foreground status.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API 30 the location foreground type is passed. The id 10104 ties this
                // notification to the service.
                service.startForeground(10104, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
            } else {
                service.startForeground(
                    10104, notification
                )

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun runPushQueue() {

        // Runs within 6,000 ms of the last accepted one return at once. The time is recorded
        // before the later checks, so a run those checks reject still restarts the window.
        if (Clock.now() - lastPushTime < 6_000) {
            // 通知延迟
            return
        } else {
            lastPushTime = Clock.now()
        }

        val areNotificationsEnabled =
            NotificationHelper2.areNotificationsEnabled(AppContextProvider.getAppContext())
        if (!areNotificationsEnabled) {
            return
        }

        // Unless paused is set, the queue needs portrait orientation, an unpaused ActivityTracker,
        // and 300,000 ms since lastExitAppTime. For example, an exit 2 minutes ago blocks the run.
        if (!paused) {
            if (!MyApplication.isPortrait) {
                return
            }

            if (ActivityTracker.paused) {
                return
            }

            // 冷却时间
            if (Clock.now() - AppConfig.lastExitAppTime.toLong() < 5 * 60 * 1000) {
                return
            }
        }

        val shareListDao = RoomMr.instance.sharedListDao()
        // The following list is read once per run and wrapped in a new PushFollowUsers for each
        // task.
        val following = shareListDao.getFollowing()

        for (pushItem in pushTasks) {
            val notifyLevel = PreferenceFlags.enabled

            if (!pushItem.canPush(notifyLevel)) {
                continue
            }

            val pushFollowUsers = PushFollowUsers(following)
            val noticeInfo = pushItem.buildNotification(notifyLevel, pushFollowUsers)
            if (noticeInfo == null) {
                continue
            } else {
                // After a notification is shown, its time is recorded and the loop breaks, which
                // limits each run to one push.
                pushItem.notify(noticeInfo, notifyLevel)
                pushItem.recordPushTime(notifyLevel)
                break
            }
        }
    }

    /**
     * Pushes a single task chosen by type. canPush gets the preference level, but the notification
     * is built, shown and recorded with false.
     */
    suspend fun startSingle(pushType: PushType) {
        val shareListDao = RoomMr.instance.sharedListDao()
        val following = shareListDao.getFollowing()
        val pushItem = pushTasks.firstOrNull {
            pushType == it.pushType
        }
        val notifyLevel = PreferenceFlags.enabled
        if (pushItem == null) {
            return
        }

        if (!pushItem.canPush(notifyLevel)) {
            return
        }

        val pushFollowUsers = PushFollowUsers(following)
        val noticeInfo = pushItem.buildNotification(false, pushFollowUsers)
        if (noticeInfo == null) {
            return
        } else {
            pushItem.notify(noticeInfo, false)
            pushItem.recordPushTime(false)
        }
    }

}
