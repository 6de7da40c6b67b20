/*
 * Builds a notification for weather alerts at the location held in AppConfig. buildNotification
 * queries alerts for the current user and that position. It compares the first alert's text with
 * AppConfig.lastWeatherAlert and stops when they match, otherwise it records the new text before
 * building anything. It then resolves an address name and binds three layout sizes through
 * bindWeatherAlertViews, and AdNotificationBuilder assembles them with an intent carrying the user
 * id.
 */
package app.notification.push

import android.app.Notification
import api.model.WeatherAlert
import api.tracker.CommonRequest
import app.config2.AppConfig
import app.context.AppContextProvider
import app.maps.MapMr as MapLocator
import app.push.PushType
import app.push.channel.AdNotificationBuilder
import app.push.channel.NotificationIntent
import app.push.channel.RemoteLayout
import app.push.model.BasePush
import app.push.model.PushFollowUsers
import app.util2.UserSession
import com.syrevel.tracker.ui.MainActivity
import com.phonetracker.location.share.R

/**
当前用户所在位置的天气预警推送; 与上次推送的预警相同时跳过.
*/
class WeatherAlertPush : BasePush(PushType.WEATHER_ALERT) {

    override suspend fun buildNotification(
        fromBackground: Boolean,
        followUsers: PushFollowUsers,
    ): Notification? {
        if (!AppConfig.openWeather) return null
        // Falls back to 0L when the session has no user id, so the request is still sent.
        val userId = UserSession.userId ?: 0L
        val lat = AppConfig.latitude
        val lng = AppConfig.longitude

        val resp = CommonRequest.getWeatherAlerts(
            uid = userId,
            locationId = 0L,
            lat = lat,
            lon = lng,
        ) ?: return null
        val alerts = resp.alerts
        if (alerts.isNullOrEmpty()) return null
        val alertText = alerts.firstOrNull()?.text ?: ""

        val lastAlert = AppConfig.lastWeatherAlert
        // Only the last text is kept, so the sequence A, B, A pushes all three times, while A, A
        // pushes once.
        if (lastAlert == alertText) return null
        // The text is saved before the address lookup and build, so this alert counts as already
        // sent even if the steps below produce nothing.
        AppConfig.lastWeatherAlert = alertText
        AppConfig.store.put(alertText, "com_last_weather_alert")

        // The address is looked up only after the duplicate check, so skipped runs make no lookup.
        val addressName = MapLocator.getAddressName(AppConfig.latitude, AppConfig.longitude)

        val channelId = pushType.channel.channelId
        val layoutTall = RemoteLayout(R.layout.push_common_style1_64_3, onBind = { views ->
            bindWeatherAlertViews(views, addressName, alerts)
        })
        val layoutNormal = RemoteLayout(R.layout.push_common_style1_48_3, onBind = { views ->
            bindWeatherAlertViews(views, addressName, alerts)
        })
        val layoutBig = RemoteLayout(R.layout.push_common_style1_big_3, onBind = { views ->
            bindWeatherAlertViews(views, addressName, alerts)
        })

        val intentBuilder: () -> NotificationIntent = {
            val notificationId = pushType.channel.notificationId
            val intent = MainActivity.PushIntents.newIntent(
                pushType.code,
                fromBackground,
                null,
            )
            intent.putExtra("key_push_user_id", UserSession.userId)
            NotificationIntent(
                notificationId,
                intent = intent,
            )
        }

        return AdNotificationBuilder(
            channelId,
            layoutTall,
            layoutNormal,
            layoutBig,
            intentBuilder(),
        ).build()
    }

    private fun bindWeatherAlertViews(
        views: android.widget.RemoteViews,
        address: String,
        alerts: List<WeatherAlert>,
    ) {
        views.setImageViewResource(R.id.iv_icon, R.drawable.weather_error)
        views.setViewVisibility(R.id.tv_title, android.view.View.GONE)
        views.setViewVisibility(R.id.ll_title, android.view.View.VISIBLE)

        // Unlike the friend push, the alert summary goes into tv_title1 and the address into the
        // sub-title. With 2 alerts, the count string is formatted with "2".
        val subTitle = if (alerts.size == 1) {
            alerts.firstOrNull()?.title
        } else {
            AppContextProvider.getAppContext().getString(
                R.string.pt999_alert_more,
                alerts.size.toString(),
            )
        }
        views.setTextViewText(R.id.tv_title1, subTitle)

        // An empty address hides the sub-title line instead of showing blank text.
        if (address.isEmpty()) {
            views.setViewVisibility(R.id.tv_sub_title, android.view.View.GONE)
        } else {
            views.setTextViewText(R.id.tv_sub_title, address)
        }
    }
}
