package app.listeners

import analytics.AnalyticsManager
import analytics.LaunchEvent
import analytics.ReportItem
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.model.UserInfo
import api.model.WeatherParams
import app.binding.MeSettingsBinding
import app.config2.AppConfig
import app.config2.MmkvStore
import app.dialog2.RenameDialog
import com.phonetracker.location.share.R
import com.syrevel.tracker.ui.me.MyActivity
import com.syrevel.tracker.ui.weather.WeatherActivity
import com.appsflyer.AppsFlyerLib
import common.AppVersionHelper
import common.KeyValueStore
import identity.Identifiers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.BackendServer
import java.util.concurrent.TimeUnit
import org.junit.Rule
import server.online

/** The app's own branches of the merged listener classes, each reached from the feature that builds it. */
@RunWith(RobolectricTestRunner::class)
class ListenerBranchesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = BackendServer.start()

    @get:Rule
    val online = server.online()

    /** Runs the main looper, letting work on other threads go on, until [done] or 10 s. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun fahrenheitInTheWeatherUnitPopupRedrawsTodayInFahrenheit() {
        // The forecast for this place was fetched ten minutes ago, so the screen shows it from the store.
        val store = MmkvStore("7")
        for (kind in listOf("alert", "current", "daily")) {
            store.put(System.currentTimeMillis() - 600_000L, "com_last_weather_${kind}_time")
            store.put(WeatherParams(40.7608, -111.891, 0L), "com_weather_${kind}_params")
        }
        store.put("""{"daily":[{"weather_code":{"value":"snow_light"},"temp":[{"min":{"units":"C","value":-1.0},"max":{"units":"C","value":6.0}}]}]}""", "com_weather_daily")
        val intent = Intent(context, WeatherActivity::class.java)
            .putExtra("userId", 7L).putExtra("weather_lat", 40.7608).putExtra("weather_lon", -111.891)
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().visible().get()
        val adapter = activity.weatherAdapter
        waitFor { adapter.recyclerView.findViewHolderForAdapterPosition(0) != null }
        fun today() = adapter.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("\u2103", today().findViewById<TextView>(R.id.tv_weather_temp_unit).text.toString())

        today().findViewById<View>(R.id.ll_weather_switch).performClick()
        val popup = adapter.popup!!
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.tv_f).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(1, adapter.tempUnit)
        assertFalse(popup.isShowing)
        assertEquals("\u2109", today().findViewById<TextView>(R.id.tv_weather_temp_unit).text.toString())
    }

    @Test
    fun aTapOutsideTheRenameDialogClosesIt() {
        val signedIn = AppConfig.initBean
        AppConfig.initBean = UserInfo(userId = 5L, code = "AB12CD34")
        try {
            val activity = Robolectric.buildActivity(MyActivity::class.java).setup().visible().get()
            activity.binding.includeMyInfo.container.performClick()
            ShadowLooper.idleMainLooper()
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<RenameDialog>().single()
            assertTrue(dialog.dialog!!.isShowing)

            // A modal window gets a tap outside itself with coordinates beyond its bounds.
            val event = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, -20f, -20f, 0)
            assertTrue(dialog.dialog!!.window!!.decorView.dispatchTouchEvent(event))
            ShadowLooper.idleMainLooper()

            assertTrue(activity.supportFragmentManager.fragments.none { it is RenameDialog })
        } finally {
            AppConfig.initBean = signedIn
        }
    }

    @Test
    fun theMeScreenShowsTheBatteryOptimizationStateOfTheSystemSettings() {
        shadowOf(context.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(context.packageName, true)

        val activity = Robolectric.buildActivity(MyActivity::class.java).setup().visible().get()
        ShadowLooper.idleMainLooper()

        assertEquals(true, activity.viewModel().batteryOptimizationIgnored.value)
        assertTrue((activity.binding.includeAppSetting as MeSettingsBinding).mSwitchBatteryOpt.isChecked)
    }

    @Test
    fun aFreshInstallLooksUpItsDeviceIdOffTheMainThreadAndHandsItOverOnIt() {
        KeyValueStore.init(context)
        KeyValueStore.remove("c1xP3TyC")
        KeyValueStore.remove("WERUcoQA")
        var received: String? = null

        Identifiers.instance.init(context) { id -> received = id }

        waitFor { received != null }
        assertEquals(received, Identifiers.instance.deviceId)
        assertEquals(received, KeyValueStore.getString("c1xP3TyC", ""))
    }

    @Test
    fun theFirstActivityStartsAttributionWithTheAppsDevKey() {
        Robolectric.buildActivity(android.app.Activity::class.java).create()

        waitFor { AppsFlyerLib.getInstance().started }
        assertEquals(context.getString(R.string.appsflyer_dev_key), AppsFlyerLib.getInstance().devKey)
    }

    @Test
    fun theTwoMinuteCheckReportsLaunchOnceTwelveHoursHavePassed() {
        // A later run: the SDK was enabled, the first-run batch and a launch were sent a minute ago.
        KeyValueStore.init(context)
        KeyValueStore.putString("c1xP3TyC", "device-1")
        KeyValueStore.putFlag("SMYiLrDH")
        KeyValueStore.putLong(System.currentTimeMillis(), "ZwVrI_vg")
        KeyValueStore.putLong(System.currentTimeMillis() - 60_000L, "FUic7nCT")
        KeyValueStore.putString("eInOnS4k", AppVersionHelper.getVersion(context).toString())
        KeyValueStore.putString("Euz2mwwJ", Build.VERSION.SDK_INT.toString() + Build.VERSION.RELEASE)
        val manager = AnalyticsManager.instance
        // A new process: no report item registered yet.
        ReportItem.listeners.clear()

        manager.initialize(context, analytics.AppConfig.instance)
        assertFalse(ReportItem.listeners.contains(LaunchEvent::class.java.name))
        assertNotNull(manager.reportTask)

        // Twelve hours later the check, scheduled every two minutes, runs.
        KeyValueStore.putLong(System.currentTimeMillis() - 13 * 3_600_000L, "FUic7nCT")
        (manager.reportTask as Runnable).run()

        assertTrue(ReportItem.listeners.contains(LaunchEvent::class.java.name))
        waitFor { server.eventBatches.any { batch -> batch.getAsJsonArray("szta").any { it.asJsonObject.get("wjps")?.asString == "launch" } } }
    }
}
