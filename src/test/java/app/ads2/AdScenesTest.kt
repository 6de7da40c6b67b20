package app.ads2

import ad.initializeAdsSuspend
import android.app.Application
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import app.events2.EventUploader
import com.google.android.gms.ads.AdView
import com.phonetracker.location.share.R
import com.syrevel.tracker.ui.friends.FriendsMapActivity
import com.syrevel.tracker.ui.me.MyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import org.junit.Rule
import server.online

/** The ad scenes on the placements the app ships, once the ad layer has started as after consent. */
@RunWith(RobolectricTestRunner::class)
class AdScenesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = BackendServer.start()

    @get:Rule
    val online = server.online()

    @Test
    fun theMeScreenShowsItsBannerAndTheFriendsMapRefreshShowsTheInterstitialThenHoldsItsCooldown() {
        // As the splash starts it: on the main thread, whose looper the background preload needs.
        val start = GlobalScope.launch(Dispatchers.Main) { initializeAdsSuspend() }
        until("the ad layer's start") { start.isCompleted.takeIf { it } }
        val me = Robolectric.buildActivity(MyActivity::class.java).setup().visible().get()
        val banner = until("the Me screen's banner") { me.findViewById<ViewGroup>(R.id.ad_container)?.getChildAt(0) as? AdView }
        assertEquals("admob-banner-d002", banner.adUnitId)

        val map = Robolectric.buildActivity(FriendsMapActivity::class.java).setup().visible().get()
        map.binding.ivRefresh.performClick()
        until("the refresh interstitial") { closeButton(map) }.performClick()
        // The refresh button takes one click in 500 ms.
        Thread.sleep(600)
        map.binding.ivRefresh.performClick()

        val scenes = until("the second refresh's record") {
            EventUploader.batchReportCommon(-1, 3, -1)
            server.eventBatches.flatMap { it.getAsJsonArray("szta").map { e -> e.asJsonObject } }
                .filter { it.get("sub_behavior_id")?.asString.orEmpty().startsWith("scene=map_refresh_int") }
                .map { it.get("ypqe").asString + " " + it.get("sub_behavior_id").asString }.takeIf { it.any { r -> "intcd" in r } }
        }
        println("map_refresh_int records at /events: $scenes")
        assertEquals("adscene_times scene=map_refresh_int,reason=intcd,from=false", scenes.last())
        assertNull(closeButton(map))
    }
}
