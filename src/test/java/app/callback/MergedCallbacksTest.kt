package app.callback

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdCaches
import app.ads2.AdConfigLoader
import app.ads2.AdEventCallback
import app.ads2.AdSourceLoader
import app.ads2.AdState
import app.ads2.FacebookBidder
import app.ads2.NativeAdProvider
import app.ads2.RewardAdapterFactory
import app.config.AdConfig2
import app.config.AdGroupList
import app.config2.Hosts
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.BackendServer

/**
 * The app's own branches of the R8-merged callback classes, each reached from the feature that
 * constructs it.
 */
@RunWith(RobolectricTestRunner::class)
class MergedCallbacksTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = BackendServer.start()

    @Before
    fun online() {
        System.setProperty(Hosts.PROPERTY, server.baseUrl)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        System.clearProperty(Hosts.PROPERTY)
        server.stop()
        FirebaseAnalytics.getInstance(context).events.clear()
    }

    @Test
    fun aLoadedAdMobNativeAdIsTakenByItsProvider() {
        useGroups(group("C021", 3, entry("admob-native-21", 4, 3, 1.0)))
        RewardAdapterFactory.instance.load("C021", true, null)
        waitFor("the native ad in the pool") { AdCaches.interstitialCache.cachedCount("C021") > 0 }

        val provider = (AdCaches.interstitialCache.get("C021") as AdSourceLoader).loader as NativeAdProvider
        assertNotNull(provider.nativeAd)
        assertEquals("", provider.adType)
    }

    @Test
    fun audienceNetworkStartTellsTheWaitingCallback() {
        val told = mutableListOf<String>()
        val bidder = FacebookBidder()
        bidder.whenReady(object : AdEventCallback {
            override fun onReady() { told.add("ready") }
            override fun onFail(reason: String) { told.add("fail $reason") }
        })
        waitFor("the start") { told.isNotEmpty() }

        assertEquals(listOf("ready"), told)
        assertTrue(bidder.isAvailable)
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(300) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private fun useGroups(vararg groups: AdGroupList.Group) {
        AdState.strategy = AdConfigLoader(AdGroupList().apply { this.groups = groups.toList() })
    }

    private fun group(name: String, type: Int, vararg configs: AdConfig2) = AdGroupList.Group().apply {
        this.name = name
        this.type = type
        this.configs = configs.toList()
    }

    private fun entry(unit: String, network: Int, format: Int, price: Double) = AdConfig2().apply {
        unitId = unit
        this.network = network
        this.format = format
        this.price = price
        placement = unit
        loadId = unit.hashCode().toLong()
    }
}
