package app.push

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.model.FriendItem
import app.config2.AppConfig
import app.notification.push.WeatherFriendPush
import app.push.model.PushFollowUsers
import app.weather.WeatherFormatter
import com.phonetracker.location.share.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import server.online

/** The weather notification about a followed friend. */
@RunWith(RobolectricTestRunner::class)
class WeatherFriendPushTest {
    private val server = BackendServer.start()

    @get:Rule
    val online = server.online()

    @Test
    fun aFollowedFriendsNotificationShowsTheWeatherWhereTheFriendIs() {
        // This device is in Salt Lake City (4 °C at the stand-in server); the friend is in London (9 °C).
        AppConfig.latitude = 40.7608
        AppConfig.longitude = -111.891
        val friend = FriendItem("AB12CD34", 80, 1, 51.5074, -0.1278, "Ann", 1, 0L, 7L, "", "")

        val notification = runBlocking(Dispatchers.IO) { WeatherFriendPush().buildNotification(false, PushFollowUsers(listOf(friend))) }!!

        val context = ApplicationProvider.getApplicationContext<Context>()
        val shown = notification.contentView.apply(context, FrameLayout(context))
        assertEquals(WeatherFormatter.formatTemperature(9.0), shown.findViewById<TextView>(R.id.tv_weather_temp).text.toString())
    }
}
