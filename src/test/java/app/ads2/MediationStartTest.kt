package app.ads2

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.adinit.AdMediationStart
import app.adinit.OmManager
import app.events2.EventUploader
import com.syrevel.tracker.ui.MainActivity
import com.syrevel.tracker.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import org.junit.Rule
import server.online

/** The mediation's start after consent, from the launcher: its placements, SDK config and event tracker. */
@RunWith(RobolectricTestRunner::class)
class MediationStartTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = BackendServer.start()

    @get:Rule
    val online = server.online()

    @Test
    fun theSplashStartsTheMediationShowsTheOpenAdAndGoesOnWhenItCloses() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val close = until("the open ad") { closeButton(splash) }

        assertEquals(setOf("A002", "B002", "C002", "D002"), AdState.strategy!!.adMap.keys)
        assertEquals("YOUR_APP_ID", AdState.localConfig!!.appId)
        assertSame(AdMediationStart.uploader, AdState.tracker)
        assertEquals(true, OmManager.initDone)
        close.performClick()
        val next = until("the main screen") { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        EventUploader.batchReportCommon(-1, 3, -1)
        val records = until("the ad's records at /events") {
            server.eventBatches.flatMap { it.getAsJsonArray("szta").map { e -> e.asJsonObject } }
                .filter { it.get("hd87")?.asString == "A002" }.takeIf { r -> r.any { it.get("wjps").asString == "ad_close" } }
        }
        println("A002 records at /events: " + records.map { it.get("wjps").asString + "/" + it.get("uzgl") })
        assertTrue(records.any { it.get("wjps").asString == "show_result" })
    }
}
