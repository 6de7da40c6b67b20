/*
 * Builds a weather notification for the first followed user in a push payload, using that user's
 * id and coordinates. buildNotification returns null when AppConfig turns weather off, when the
 * payload has no users, or when the current-weather request gives nothing. Once weather is fetched
 * it looks up the address and any alerts, and fills three sized layouts through the shared
 * updateViews. The notification it returns opens MainActivity with the followed user's id
 * attached.
 */
package app.notification.push

import android.app.Notification
import android.view.View
import android.widget.RemoteViews
import api.model.AlertsResponse
import api.model.CurrentWeatherResponse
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
import app.weather.WeatherFormatter
import app.weather.WeatherResources
import com.syrevel.tracker.ui.MainActivity
import com.phonetracker.location.share.R

class WeatherFriendPush : BasePush(PushType.WEATHER_FRIEND) {

    override suspend fun buildNotification(isUpdate: Boolean, pushData: PushFollowUsers): Notification? {
        if(!AppConfig.openWeather) {
            return null
        }
        // Only the first entry of followUsers is shown, and an empty list produces no
        // notification.
        val  user = pushData.followUsers.firstOrNull() ?: return null
        val userId = user.userId
        // A null weather result ends the build, but a null alert result below still yields a
        // notification, since updateViews treats it as no alerts.
        val weather = CommonRequest.getWeatherCurrent(userId, 0, user.lat, user.lon) ?: return null

        val address = MapLocator.getAddressName(user.lat, user.lon)
        val alerts = CommonRequest.getWeatherAlerts(userId, 0, user.lat, user.lon)
        val channelId = pushType.channel.channelId
        // All three sizes run the same updateViews over the same captured values, so changes to
        // the displayed content belong in updateViews.
        val layout64 = RemoteLayout(R.layout.push_weather_style1_64_3) {
            updateViews(it, address, weather, alerts)
        }
        val layout48 = RemoteLayout(R.layout.push_weather_style1_48_3) {
            updateViews(it, address, weather, alerts)
        }
        val layoutBigImage = RemoteLayout(R.layout.push_weather_style1_big_3) {
            updateViews(it, address, weather, alerts)
        }

        val requestCode = pushType.channel.requestCode
        val intent = MainActivity.PushIntents.newIntent(pushType.code, isUpdate, null)
        intent.putExtra("key_push_user_id", userId)
        val contentIntent = NotificationIntent(requestCode, intent)
        return AdNotificationBuilder(
            channelId,
            layout64,
            layout48,
            layoutBigImage,
            contentIntent,
            false
        ).build()
    }

    /**
     * Fills one RemoteViews. A missing current block shows the fallback icon and a temperature of
     * 0.0, and an empty address hides the address view.
     */
    private fun updateViews(views: RemoteViews, address: String, weather: CurrentWeatherResponse, alerts: AlertsResponse?) {
        val current = weather.current
        val weatherCode = current?.weatherCode?.value
        // The icon falls back to "clear"; the description gets the raw (nullable) code
        views.setImageViewResource(R.id.iv_icon, WeatherResources.getWeatherIconByCode(weatherCode ?: "clear"))
        val temp = current?.temp?.value ?: 0.0
        views.setTextViewText(R.id.tv_weather_temp, WeatherFormatter.formatTemperature(temp))
        if(address.isEmpty()) {
            views.setViewVisibility(R.id.tv_weather_address, View.GONE)
        } else {
            views.setTextViewText(R.id.tv_weather_address, address)
        }

        val description = WeatherResources.getWeatherDescription(AppContextProvider.getAppContext(), weatherCode)
        val alertList = alerts?.alerts ?: emptyList()
        // With alerts, the description moves to tv_weather. This branch never makes tv_weather or
        // ll_weather_alert visible, so their visibility comes from the layout itself.
        if(alertList.isNotEmpty()) {
            views.setViewVisibility(R.id.tv_weather1, View.GONE)
            views.setTextViewText(R.id.tv_weather, description)

            var alertTitle = ""
            // One alert shows its own title, or a blank if the title is null. Two or more show
            // pt999_alert_more with the count passed as text; five alerts pass "5".
            if(alertList.size == 1) {
                alertTitle = alertList.firstOrNull()?.title ?: ""
            } else {
                alertTitle = AppContextProvider.getAppContext().getString(R.string.pt999_alert_more, alertList.size.toString())
            }
            views.setTextViewText(R.id.tv_weather_alert, alertTitle)
        } else {
            // With no alerts, both alert-area views are hidden and the description goes to
            // tv_weather1.
            views.setViewVisibility(R.id.tv_weather, View.GONE)
            views.setViewVisibility(R.id.ll_weather_alert, View.GONE)
            views.setViewVisibility(R.id.tv_weather1, View.VISIBLE)
            views.setTextViewText(R.id.tv_weather1, description)
        }
    }
}
