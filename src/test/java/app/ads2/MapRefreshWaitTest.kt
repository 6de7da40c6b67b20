package app.ads2

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.BackendServer
import server.online
import java.util.concurrent.TimeUnit

/**
 * The friends map's refresh when no ad is loaded yet. A class of its own, since the ads and the
 * cooldown that a test leaves would decide the other scene tests' shows.
 */
@RunWith(RobolectricTestRunner::class)
class MapRefreshWaitTest {
    private val server = BackendServer.start()

    @get:Rule
    val online = server.online()

    @Test
    fun theFirstRefreshWithNoAdLoadedWaitsForTheLoadsItStartsAndShowsTheInterstitial() {
        // In front, the app loads the open ad and its splash shows the interstitial, which pays most.
        val (map, splash) = mapInFrontWithAdMob(interstitial = 9.0, native = 0.1)
        until("the open interstitial") { closeButton(splash) }.performClick()
        syncClock()
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        // A minute on, past the cooldown, nothing is loaded: the open scene showed the interstitial and
        // the map's banner slot the native. The refresh waits for the loads that it starts.
        map.binding.ivRefresh.performClick()
        until("the refresh interstitial") { closeButton(map) }
    }
}
