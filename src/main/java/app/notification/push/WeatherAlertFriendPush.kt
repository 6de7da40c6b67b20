/*
 * Builds a weather-alert notification about one followed friend. buildNotification returns null
 * unless the weather switch is on and at least one friend is enabled. It then lets
 * loadAlertsForFriends pick the friend and alert list, and that method also records the friend's
 * first alert text in AppConfig.userIdMap so the same alert is not pushed twice. The chosen pair
 * feeds three RemoteLayout sizes that share bindFriendAlertViews, plus an intent carrying the
 * friend id and alerts, and AdNotificationBuilder assembles the result.
 */
package app.notification.push

import android.app.Notification
import api.model.FriendItem
import api.model.WeatherAlert
import api.tracker.CommonRequest
import app.config2.AppConfig
import app.context.AppContextProvider
import app.push.PushType
import app.push.channel.AdNotificationBuilder
import app.push.channel.NotificationIntent
import app.push.channel.RemoteLayout
import app.push.model.BasePush
import app.push.model.PushFollowUsers
import com.syrevel.tracker.ui.MainActivity
import com.phonetracker.location.share.R

/**
好友天气预警推送:
1. 检查天气开关
2. 依次为已启用的好友请求天气预警, 取第一个有预警的好友
3. 与上次记录的预警对比避免重复推送
4. 推送自定义 RemoteViews (好友名 + 预警标题)
*/
class WeatherAlertFriendPush : BasePush(PushType.WEATHER_ALERT_FRIEND) {

    override suspend fun buildNotification(
        fromBackground: Boolean,
        followUsers: PushFollowUsers,
    ): Notification? {
        if (!AppConfig.openWeather) return null
        val friendList = followUsers.followUsers
        if (friendList.isEmpty()) return null

        // Copied into an ArrayList because loadAlertsForFriends takes that type, and the original
        // list order decides which friend is asked first.
        val validList = ArrayList(friendList.filter { it.isEnabled })
        if (validList.isEmpty()) {
            return null
        }

        // A null result means either no enabled friend has alerts or the first friend with alerts
        // repeats the recorded text.
        val alertPair = loadAlertsForFriends(validList) ?: return null
        val alerts = alertPair.second

        val channelId = pushType.channel.channelId
        // All three sizes bind the same content; only the layout resource differs.
        val layoutTall = RemoteLayout(R.layout.push_common_style1_64_3, onBind = { views ->
            bindFriendAlertViews(views, alertPair)
        })
        val layoutNormal = RemoteLayout(R.layout.push_common_style1_48_3, onBind = { views ->
            bindFriendAlertViews(views, alertPair)
        })
        val layoutBig = RemoteLayout(R.layout.push_common_style1_big_3, onBind = { views ->
            bindFriendAlertViews(views, alertPair)
        })

        // The lambda is invoked right away as the last builder argument. The alerts are copied
        // into an ArrayList because putParcelableArrayListExtra needs that type.
        val intentBuilder = {
            val notificationId = pushType.channel.notificationId
            val intent = MainActivity.PushIntents.newIntent(
                pushType.code,
                fromBackground,
                null,
            )
            intent.putExtra("key_push_user_id", alertPair.first.userId)
            intent.putParcelableArrayListExtra("weatherAlert", ArrayList(alerts))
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

    /**
     * 对每个有效朋友调用天气警报 API, 第一个返回有 alerts 的胜出;
     * 其首条预警与上次记录相同时不再推送.
     */
    private suspend fun loadAlertsForFriends(
        friendList: ArrayList<FriendItem>,
    ): Pair<FriendItem, List<WeatherAlert>>? {
        // One network request per friend, in list order, until a friend returns non-empty alerts.
        for (friend in friendList) {
            val resp = CommonRequest.getWeatherAlerts(
                uid = friend.userId,
                locationId = 0L,
                lat = friend.latitude,
                lon = friend.longitude,
            )
            val alerts = resp?.alerts
            // The first friend with alerts ends the loop whether or not a push follows, so later
            // friends are never queried in that run.
            if (!alerts.isNullOrEmpty()) {
                val alertText = alerts.firstOrNull()?.text ?: ""
                val hashmap = AppConfig.userIdMap
                val cached = hashmap[friend.userId] ?: ""
                // A push happens when the friend has no entry yet or the stored text differs. For
                // example, a stored "Heavy rain" against a new "Heavy rain" returns null, while a
                // new "Storm" overwrites the entry and returns the pair.
                if (!hashmap.keys.contains(friend.userId) || cached != alertText) {
                    hashmap[friend.userId] = alertText
                    AppConfig.userIdMap = hashmap
                    // The updated map is set on AppConfig and also written to the store under this
                    // key.
                    AppConfig.store.put(hashmap, "KEY_COM_HASHPUSH_USERID")
                    return Pair(friend, alerts)
                }
                return null
            }
        }
        return null
    }

    private fun bindFriendAlertViews(
        views: android.widget.RemoteViews,
        alertPair: Pair<FriendItem, List<WeatherAlert>>,
    ) {
        views.setImageViewResource(R.id.iv_icon, R.drawable.weather_error)
        views.setViewVisibility(R.id.tv_title, android.view.View.GONE)
        views.setViewVisibility(R.id.ll_title, android.view.View.VISIBLE)
        views.setTextViewText(R.id.tv_title1, alertPair.first.name)
        val alerts = alertPair.second
        // A single alert shows its own title, while several show a count string. With 3 alerts,
        // "3" is formatted into pt999_alert_more.
        val subTitle = if (alerts.size == 1) {
            alerts.firstOrNull()?.title
        } else {
            AppContextProvider.getAppContext().getString(
                R.string.pt999_alert_more,
                alerts.size.toString(),
            )
        }
        views.setTextViewText(R.id.tv_sub_title, subTitle)
    }
}
