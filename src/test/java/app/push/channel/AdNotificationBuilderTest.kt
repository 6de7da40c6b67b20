package app.push.channel

import android.app.Notification
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.push.PushType
import com.phonetracker.location.share.R
import com.syrevel.tracker.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdNotificationBuilderTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun ongoingNotificationShowsThe48dpLayoutCollapsedAndTheSideLayoutExpanded() {
        val channel = PushType.ELECTRICITY.channel
        val bind: android.widget.RemoteViews.(android.widget.RemoteViews) -> Unit = {
            setTextViewText(R.id.tv_title, "Ann's battery is low")
        }
        val notification = AdNotificationBuilder(
            channel.channelId,
            RemoteLayout(R.layout.push_common_style1_64_3, bind),
            RemoteLayout(R.layout.push_common_style1_48_3, bind),
            AdNotificationBuilder.Layout(R.layout.push_common_style1_big_3, bind),
            NotificationIntent(channel.requestCode, MainActivity.newIntent(PushType.ELECTRICITY.code, false, null)),
            ongoing = true
        ).build()

        assertEquals(channel.channelId, notification.channelId)
        assertEquals(R.layout.push_common_style1_48_3, notification.contentView.layoutId)
        assertEquals(R.layout.push_common_style1_big_3, notification.bigContentView.layoutId)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertFalse(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        assertNotNull(notification.contentIntent)
        // The filled layout inflates and shows the text set on it.
        val shown = notification.contentView.apply(context, FrameLayout(context))
        assertEquals("Ann's battery is low", shown.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun withoutSideLayoutThe64dpLayoutIsTheExpandedView() {
        val notification = AdNotificationBuilder(
            PushType.WEATHER.channel.channelId,
            RemoteLayout(R.layout.push_weather_style1_64_3),
            RemoteLayout(R.layout.push_weather_style1_48_3)
        ).build()

        assertEquals(R.layout.push_weather_style1_64_3, notification.bigContentView.layoutId)
        assertTrue(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
    }

    @Test
    fun notificationLayoutsCarryTheViewsThePushesFill() {
        val ids = mapOf(
            R.layout.push_common_style1_big_3 to listOf(R.id.iv_icon, R.id.tv_title, R.id.ll_title, R.id.tv_title1, R.id.tv_sub_title),
            R.layout.push_common_area_style_big_3 to listOf(R.id.iv_icon, R.id.tv_title, R.id.tv_ok),
            R.layout.push_weather_style1_big_3 to listOf(R.id.iv_icon, R.id.tv_weather_temp, R.id.tv_weather_address, R.id.tv_weather, R.id.tv_weather1, R.id.tv_weather_alert, R.id.ll_weather_alert),
            R.layout.push_going_on_48_4 to listOf(R.id.tv_title_4, R.id.iv_refresh_4, R.id.tv_btn_4, R.id.iv_setting_4),
            R.layout.push_going_on_big_4 to listOf(R.id.tv_title, R.id.tv_map, R.id.tv_share, R.id.tv_set, R.id.tv_refresh, R.id.lly_map, R.id.lly_share, R.id.lly_set, R.id.lly_refresh)
        )
        for ((layout, views) in ids) {
            val root = RemoteLayout(layout).toRemoteViews().apply(context, FrameLayout(context))
            for (id in views) assertNotNull(context.resources.getResourceEntryName(id), root.findViewById(id))
        }
    }
}
