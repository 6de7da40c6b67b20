/*
 * Builds a custom-view notification from the constructor's RemoteLayouts, choosing the collapsed
 * and expanded views by Android version and by whether custom layouts are allowed. Nothing is
 * mutated, so build() can be called repeatedly; each call inflates fresh RemoteViews, stamps the
 * current time and wraps any NotificationIntent in an activity PendingIntent. Ongoing
 * notifications are not auto-cancelled.
 */
package app.push.channel

import android.app.Notification
import android.app.PendingIntent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.time.Clock
import app.context.AppContextProvider
import app.push.PushConstants
import com.phonetracker.location.share.R
import app.notification.NotificationHelper2

class AdNotificationBuilder(
    val channelId: String,
    private val layout64dp: RemoteLayout,
    private val android12Layout48dp: RemoteLayout,
    private val sideLayout: RemoteLayout? = null,
    private val contentIntent: NotificationIntent? = null,
    private val ongoing: Boolean = false,
    private val showTime: Boolean = true
) {

    /** A layout of this builder's notifications; the same as [RemoteLayout]. */
    class Layout(layout: Int, onBind: RemoteViews.(RemoteViews) -> Unit) : RemoteLayout(layout, onBind = onBind)

    private val iconRes = R.drawable.ic_notice

    private val fallbackLayout: RemoteLayout? = null

    private val builderAction: ((NotificationCompat.Builder) -> Unit)? = null

    @Suppress("DEPRECATION")
    fun build(): Notification {
        val smallView: RemoteViews?
        val bigView: RemoteViews?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            smallView = android12Layout48dp.toRemoteViews()
            // On Android 12+ the expanded view is the first of fallback, side and 64dp layouts;
            // the identity check avoids inflating one RemoteLayout twice when both layout
            // arguments are the same object, reusing smallView instead.
            bigView = fallbackLayout?.toRemoteViews()
                ?: sideLayout?.toRemoteViews()
                        ?: if (android12Layout48dp !== layout64dp) {
                            layout64dp.toRemoteViews()
                        } else {
                            smallView
                        }
        } else {
            // Below Android 10 custom layouts are always allowed; on 10 and 11 NotificationHelper2
            // decides.
            val canCustom =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || NotificationHelper2.canUseCustomLayout()
            val customView = sideLayout?.toRemoteViews() ?: fallbackLayout?.toRemoteViews()
            // Example: on Android 10 with custom layouts refused and a sideLayout given, both
            // views come from sideLayout; with neither side nor fallback layout, layout64dp is
            // used regardless.
            if (canCustom || customView == null) {
                smallView = layout64dp.toRemoteViews()
                bigView = customView ?: smallView
            } else {
                // 大小视图共用同一布局
                smallView = customView
                bigView = customView
            }
        }

        val builder = NotificationCompat.Builder(AppContextProvider.getAppContext(), channelId).apply {
            // 优先级（等价旧 priority）
            setPriority(NotificationCompat.PRIORITY_MAX)

            setSmallIcon(iconRes)

            // 常驻通知
            setOngoing(ongoing)

            setContentTitle("Notification")

            // 非常驻时点击后自动取消
            setAutoCancel(!ongoing)

            // when & 唯一标识
            setWhen(Clock.now())
            setShowWhen(showTime)
            // When and the sort key come from separate Clock.now() calls and may differ slightly;
            // the timestamp gives each build its own key unless two builds share a clock value.
            setSortKey("abc_${Clock.now()}")

            // 声音/震动/灯（DEFAULT_ALL 同时加上 FLAG_SHOW_LIGHTS）
            setDefaults(Notification.DEFAULT_ALL)

            // 视图
            setCustomContentView(smallView)
            setCustomBigContentView(bigView)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setCustomHeadsUpContentView(smallView)
            }

            // 点击意图
            contentIntent?.let {
                // FLAG_UPDATE_CURRENT makes an existing PendingIntent with the same requestCode
                // and an equal Intent take this intent's extras.
                val pi = PendingIntent.getActivity(
                    AppContextProvider.getAppContext(),
                    it.requestCode,
                    it.intent,
                    PushConstants.pendingIntentFlag or PendingIntent.FLAG_UPDATE_CURRENT
                )
                if (pi != null) setContentIntent(pi)
            }

            builderAction?.invoke(this)
        }

        return builder.build().apply {
            // 常驻时再补上 FLAG_ONGOING_EVENT = 0x02
            if (ongoing) flags = flags or 0x02
        }
    }
}
