package app.ads2

import ad.middleware.AdCallback
import ads2.AdCallbackAdapter
import android.net.ConnectivityManager
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.adinit.OmManager
import app.ads3.SceneAdCallback
import app.ads3.TrackingAdCallback
import app.listener.LogCallback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import server.waitFor
import standin.PlainAdActivity

@RunWith(RobolectricTestRunner::class)
class AdMediationTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun bannerLoadsThroughItsWaterfallAndShowsInTheContainer() {
        useGroups(group("D002", 1, entry("banner-unit", 4, 1, 2.5)))
        val loads = mutableListOf<String>()
        BidderFactory.INSTANCE.load("D002", true, recorder(loads))
        waitFor("a banner in the pool") { AdCaches.rewardedCache.cachedCount("D002") > 0 }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        val events = mutableListOf<String>()
        runBlocking { OmManager.showBanner("home", activity, container, "home_banner", TrackingAdCallback("home_banner", callback(events))) }
        waitFor("the banner shown") { "shown" in events }

        assertTrue(container.getChildAt(0) is com.google.android.gms.ads.AdView)
        assertEquals(listOf("success", "complete"), loads)
    }

    @Test
    fun showWithoutAnAdFailsAndTheWaitingCallbackHearsOfTheNextOne() {
        useGroups(group("D003", 1, entry("banner-unit-2", 4, 1, 1.0)))
        val pool = RewardedAdPool("D003")
        val events = mutableListOf<String>()
        val listener = AdCallbackAdapter("home D003", callback(events))

        assertEquals(null, pool.consume(listener))
        pool.cache.cacheCallback(pool.key, listener)
        BidderFactory.INSTANCE.load("D003", true, null)
        waitFor("the waiting callback told") { "loaded" in events }

        assertEquals(listOf("error -20007", "loaded"), events)
    }

    @Test
    fun interstitialShowsFullScreenAndReportsItsClickAndClose() {
        useGroups(group("B002", 2, entry("fan-interstitial", 11, 2, 3.0)))
        SplashAdapterFactory.instance.load("B002", true, null)
        waitFor("an interstitial in the pool") { AdCaches.nativeCache.cachedCount("B002") > 0 }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        runBlocking { OmManager.showInterstitial("home", activity, "int_scene", SceneAdCallback(false, "int_scene", callback(events))) }
        var started: android.content.Intent? = null
        waitFor("the ad's activity") { started = shadowOf(context).nextStartedActivity; started != null }
        val adScreen = Robolectric.buildActivity(PlainAdActivity::class.java, started).setup().get()
        val ad = adScreen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        ad.performClick()
        ad.getChildAt(ad.childCount - 1).performClick()
        waitFor("the close") { "close" in events }

        assertEquals(listOf("shown", "clicked", "close"), events)
        assertTrue(adScreen.isFinishing)
    }

    @Test
    fun biddingEntryWithoutABidDropsOutAndTheNextEntryLoads() {
        val server = BackendServer.start(port = 0)
        try {
            AdState.hostName = server.baseUrl
            AdNetworkInfoCollector.bidApi = null
            val bidding = entry("fan-native", 11, 3, 9.0).apply { isBidding = true }
            useGroups(group("C003", 3, bidding, entry("admob-native", 4, 3, 1.0)))
            val loads = mutableListOf<String>()
            RewardAdapterFactory.instance.load("C003", true, recorder(loads))
            waitFor("the round") { "complete" in loads }

            val loaded = AdCaches.interstitialCache.get("C003")!!
            assertEquals(4, loaded.adRequest.network)
            assertEquals(listOf("success", "complete"), loads)
        } finally {
            server.stop()
        }
    }

    @Test
    fun withoutANetworkTheEntryFailsAndTheRoundEndsEmpty() {
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        useGroups(group("D004", 1, entry("banner-unit-3", 4, 1, 1.0)))
        val loads = mutableListOf<String>()
        BidderFactory.INSTANCE.load("D004", true, recorder(loads))
        waitFor("the round") { "complete" in loads }

        assertEquals(listOf("failure", "complete"), loads)
        assertEquals(0, AdCaches.rewardedCache.cachedCount("D004"))
    }

    @Test
    fun admobEntriesTakeTheirAveragePaidPrice() {
        PriceCache.PriceHistory("admob-priced").addSample(3.0)
        useGroups(group("B009", 2, entry("admob-priced", 4, 2, 1.0), entry("fan-priced", 11, 2, 1.0)))
        val (admob, fan) = AdState.strategy!!.adMap["B009"]!!.configs

        assertEquals(3.0, admob.price, 1e-9)
        assertEquals(1.0, fan.price, 1e-9)
        assertEquals("B009", AdState.strategy!!.adMap["B009"]!!.name)
    }

    @Test
    fun facebookLossNoticeCarriesThePriceAndTheReason() {
        val notice = "notice?price=\${AUCTION_PRICE}&min=\${MIN_BID_TO_WIN}&loss=\${AUCTION_LOSS}"
        val bidder = FacebookBidder()

        assertEquals("notice?price=1.25&min=1.25&loss=102", bidder.buildPayload(notice, 1.25, LossReason.LOST_TO_HIGHER_BIDDER))
        assertEquals("notice?price=1.25&min=1.25&loss=9", bidder.buildPayload(notice, 1.25, LossReason.INTERNAL))
        assertEquals("notice?price=2.0&min=2.0&loss=0", bidder.formatPriceKey(notice, 2.0))
    }

    private fun recorder(events: MutableList<String>) = object : LogCallback {
        override fun onSuccess() { events.add("success") }
        override fun onFailure() { events.add("failure") }
        override fun onComplete() { events.add("complete") }
    }

    private fun callback(events: MutableList<String>) = object : AdCallback {
        override fun onAdLoaded() { events.add("loaded") }
        override fun onAdShown() { events.add("shown") }
        override fun onAdClicked() { events.add("clicked") }
        override fun onAdClose() { events.add("close") }
        override fun onAdError(errorCode: Int, message: String) { events.add("error $errorCode") }
    }
}
