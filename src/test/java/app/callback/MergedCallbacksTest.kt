package app.callback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import ad.middleware.AdCallback
import app.adinit.AdMediationStart
import app.adinit.OmManager
import app.ads2.AdCaches
import app.ads2.AdEventCallback
import app.ads2.AdLoaderFactory
import app.ads2.AdSourceLoader
import app.ads2.BidderFactory
import app.ads2.FacebookBidder
import app.ads2.NativeAdProvider
import app.ads2.PriceCache
import app.ads2.RewardAdapterFactory
import app.ads2.SplashAdapterFactory
import app.ads3.SceneAdCallback
import app.ads3.TrackingAdCallback
import app.binding.ShareLocationBinding
import app.locale.LocaleUtils
import api.model.Friend
import api.model.WeatherAlert
import com.phonetracker.location.share.R
import com.syrevel.tracker.ui.weather.WeatherActivity
import com.syrevel.tracker.ui.weather.WeatherAlertsActivity
import com.syrevel.tracker.ui.friends.LocationShareActivity
import com.syrevel.tracker.ui.me.LanguageActivity
import kotlinx.coroutines.runBlocking
import android.location.Address
import android.location.Geocoder
import androidx.databinding.DataBindingUtil
import api.tracker.CommonRequest
import app.binding.EditDialogBinding
import app.binding.SetAreaBinding2
import app.binding.MapControlBinding
import com.syrevel.tracker.ui.HistoryWayActivity
import java.util.concurrent.TimeUnit
import app.config2.AppConfig
import app.binding.DialogBaseBinding
import app.dialog2.DeletePlaceDialog
import app.dialog2.RenameDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.syrevel.tracker.ui.area.AreaManageActivity
import com.syrevel.tracker.ui.friends.FriendsMapActivity
import com.syrevel.tracker.ui.area.SetAreaActivity
import api.model.AreaItem
import kotlinx.coroutines.Dispatchers
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import api.model.AlertsResponse
import api.model.FriendItem
import app.list.FriendsAdapter
import app.list.WeatherMarkerInfoWindow
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import app.map.MarkerTag
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.BackendServer
import server.waitFor
import org.junit.Rule
import server.online

/**
 * The app's own branches of the R8-merged callback classes, each reached from the feature that
 * constructs it.
 */
@RunWith(RobolectricTestRunner::class)
class MergedCallbacksTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = BackendServer.start()

    @get:Rule
    val online = server.online()

    @Test
    fun aLoadedAdMobNativeAdIsTakenByItsProvider() {
        AdMediationStart.start(context)
        RewardAdapterFactory.instance.load("C002", true, null)
        waitFor("the native ad in the pool") { AdCaches.interstitialCache.cachedCount("C002") > 0 }

        val provider = (AdCaches.interstitialCache.get("C002") as AdSourceLoader).loader as NativeAdProvider
        assertNotNull(provider.nativeAd)
        assertEquals("", provider.adType)
    }

    @Test
    fun shownAdMobAdsFeedTheirPaidPriceIntoThePriceHistory() {
        // The app-open ad (ListenerDispatcher 21), the interstitial (22) and the banner (PayloadCallback 16).
        AdMediationStart.start(context)
        AdLoaderFactory.INSTANCE.load("A002", true, null)
        SplashAdapterFactory.instance.load("B002", true, null)
        BidderFactory.INSTANCE.load("D002", true, null)
        waitFor("the three ads in their pools") {
            AdCaches.splashCache.cachedCount("A002") > 0 && AdCaches.nativeCache.cachedCount("B002") > 0 &&
                AdCaches.rewardedCache.cachedCount("D002") > 0
        }
        val units = listOf("admob-open-a002", "admob-interstitial-b002", "admob-banner-d002")
        assertEquals(listOf(0.0, 0.0, 0.0), units.map { PriceCache.getPrice(it) })

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).also { activity.setContentView(it) }
        runBlocking {
            OmManager.showRewarded("home", activity, "open_scene", SceneAdCallback(true, "open_scene", quiet))
            OmManager.showInterstitial("home", activity, "int_scene", SceneAdCallback(false, "int_scene", quiet))
            OmManager.showBanner("home", activity, container, "home_banner", TrackingAdCallback("home_banner", quiet))
        }
        // Each paid event hands its revenue (its shipped price a thousand, as bid) to the price history of its unit.
        waitFor("the paid prices") { units.map { PriceCache.getPrice(it) } == listOf(4.0, 3.0, 2.0) }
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

    @Test
    fun aScannedShareLinkOffersToAddItsFriendUnlessAlreadyListed() {
        val activity = Robolectric.buildActivity(LocationShareActivity::class.java).setup().get()
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        activity.friendsAdapter.submitList(listOf(Friend("ZZ98YX76", "Ann", 1, 7L)), null)
        fun scan(link: String) {
            Thread.sleep(600) // the scan area ignores a second tap within half a second
            (activity.binding as ShareLocationBinding).container.performClick()
            val scanner = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", link))
            ShadowLooper.idleMainLooper()
        }

        scan("locode=ZZ98YX76&x=1&name=Ann")
        assertNull(activity.supportFragmentManager.findFragmentByTag("AddLocationCodeDialogFragment"))

        scan("locode=AB12CD34&x=1&name=Bob")
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("AddLocationCodeDialogFragment"))
    }

    @Test
    fun tappingALanguageRowChoosesThatLanguage() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().visible().get()
        rows(activity).findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals(LocaleUtils.languageKeys[1], activity.selectedLanguage)
    }

    @Test
    fun aWeatherAlertOfTodayOpensTheAlertsScreen() {
        val intent = Intent(context, WeatherActivity::class.java).putExtra("weather_lat", 40.7608).putExtra("weather_lon", -111.891)
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().visible().get()
        waitFor("the forecast") { activity.weatherAdapter.data.isNotEmpty() }

        rows(activity).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_weather_alert).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WeatherAlertsActivity::class.java.name, started.component!!.className)
        assertEquals(1, started.getParcelableArrayListExtra("weather", WeatherAlert::class.java)!!.size)
    }

    @Test
    @Config(shadows = [LatitudeGeocoder::class])
    fun theSetAreaScreenShowsTheAddressOfTheMapCentreWhereverTheMapComesToRest() {
        val activity = Robolectric.buildActivity(SetAreaActivity::class.java).setup().visible().get()
        val shown = (activity.binding as SetAreaBinding2).titleText
        waitFor("the first address") { shown.text.toString() == "Lat 40.76 Utah" }

        activity.map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(41.23, -111.97), 15f))
        waitFor("the new address") { shown.text.toString() == "Lat 41.23 Utah" }
        assertEquals(LatLng(41.23, -111.97), activity.position)
    }

    @Test
    // A sandbox of its own (set apart by the instrumented package): the app's Retrofit client is
    // made once a sandbox, for the server of the first test that signs in.
    @Config(instrumentedPackages = ["area"])
    fun renamingAPlaceFromItsRowStoresTheNewName() {
        signInWithHome(40.7, -111.8)
        val activity = Robolectric.buildActivity(AreaManageActivity::class.java).setup().visible().get()
        val places = { (rows(activity).adapter as BaseQuickAdapter<*, *>).data.map { (it as AreaItem).name } }
        waitFor("the place") { places() == listOf("Home") }

        rows(activity).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_close).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("ReNameDialogFragment") as RenameDialog
        val input = DataBindingUtil.getBinding<EditDialogBinding>(dialog.requireView())!!
        input.inputField.setText("Office")
        input.okButton.performClick()

        waitFor("the new name from the server") { places() == listOf("Office") }
    }

    @Test
    @Config(instrumentedPackages = ["areadelete"]) // a sandbox of its own, as above
    fun aLongPressedPlaceIsDeletedOnTheServerAndInTheDatabaseOnceConfirmed() {
        val token = signInWithHome(40.7, -111.8)
        val activity = Robolectric.buildActivity(AreaManageActivity::class.java).setup().visible().get()
        val places = { (rows(activity).adapter as BaseQuickAdapter<*, *>).data.map { (it as AreaItem).name } }
        waitFor("the place") { places() == listOf("Home") }

        rows(activity).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DeletePlaceDialog>().single()
        DataBindingUtil.getBinding<DialogBaseBinding>(dialog.requireView())!!.contentText.performClick()

        // With the server's list empty the screen shows the stored rows, so an empty list means both are gone.
        waitFor("the list reloaded without it") { places().isEmpty() }
        assertTrue(server.request(token, "/place/followList").contains("\"data\":[]"))
    }

    @Test
    @Config(instrumentedPackages = ["placeedit"]) // a sandbox of its own, as above
    fun anEditedPlaceKeepsItsOwnCentreWhenOnlyItsRadiusChanges() {
        val token = signInWithHome(40.778, -111.888)
        val edit = Intent(context, SetAreaActivity::class.java).putExtra("area_id", 1L) // the server's first place
            .putExtra("area_lat", 40.778).putExtra("area_lon", -111.888).putExtra("area_distance", 200).putExtra("area_title", "Home")
        val activity = Robolectric.buildActivity(SetAreaActivity::class.java, edit).setup().visible().get()

        val binding = activity.binding as SetAreaBinding2
        binding.seekBar.progress = 200
        binding.searchPanel.performClick() // the save button

        waitFor("the saved place") { activity.isFinishing }
        val places = server.request(token, "/place/followList")
        assertTrue(places, places.contains(""""lat":40.778,"lon":-111.888,"title":"Home","distance":300"""))
    }

    @Test
    fun onceThePathHasPlayedThroughThePlayButtonReadsPlay() {
        val activity = Robolectric.buildActivity(HistoryWayActivity::class.java).setup().visible().get()
        val controls = activity.binding as MapControlBinding
        controls.playLayout.performClick()
        assertEquals(true, activity.viewModel().isPlay.value)

        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS) // the 12 hours play in 30 s
        assertEquals(false, activity.viewModel().isPlay.value)
        assertEquals("Play", controls.startStatus.text.toString())
    }

    @Test
    @Config(instrumentedPackages = ["friendsmap"]) // a sandbox of its own, as above
    fun aPushForOneFriendOpensTheFriendsMapOnThemAndTheirMarkerStaysOnceTheMapSettles() {
        runBlocking(Dispatchers.IO) { CommonRequest.requestSharedList() } // signs this install in
        val friend = server.initAccount("friend-device")
        server.request(friend.token, "/account/sharing", """{"code":"${AppConfig.initBean!!.code}"}""")
        server.request(friend.token, "/place/save", """{"ele":80,"coordinate":[{"lat":40.76088,"lon":-111.89165,"time":${System.currentTimeMillis()}}]}""")
        server.request(AppConfig.initBean!!.token, "/place/follow", """{"lat":40.7,"lon":-111.8,"distance":200,"title":"Home"}""")
        val push = Intent(context, FriendsMapActivity::class.java).putExtra("key_push_user_id", friend.userId)
        val activity = Robolectric.buildActivity(FriendsMapActivity::class.java, push).setup().visible().get()

        waitFor("the friend chosen") { activity.viewModel().selectedFriend.value?.userId == friend.userId }
        assertNull(activity.pendingUid)
        assertTrue(activity.friendMarkers!!.valueAt(0).isVisible)
        // The user's place is drawn too: its circle, and its label keyed by radius.
        waitFor("the place") { activity.markers?.get(200) != null }
        assertEquals(LatLng(40.7, -111.8), activity.map!!.circles.single().center)
    }

    @Test
    fun theFriendInfoWindowShowsTheAddressAndAlertRowsOfEachFriendItOpensFor() {
        // One adapter serves the whole map, as the friends map sets it.
        lateinit var map: GoogleMap
        MapView(context).getMapAsync { map = it }
        map.setInfoWindowAdapter(WeatherMarkerInfoWindow())
        fun shown(address: String, alerts: String): View {
            val marker = map.addMarker(MarkerOptions().position(LatLng(40.76, -111.89)))!!
            val friend = FriendItem("AB12CD34", 80, 1, 40.76, -111.89, "Ann", 1, 0L, 7L, address, "")
            marker.tag = MarkerTag(friend, null, Gson().fromJson(alerts, AlertsResponse::class.java))
            marker.showInfoWindow()
            return marker.infoWindow!!
        }
        shown("", """{"alerts":[]}""")
        val next = shown("1 Main St", """{"alerts":[{"id":"1","title":"Winter Weather Advisory"}]}""")
        assertEquals(View.VISIBLE, next.findViewById<View>(R.id.ll_weather_address).visibility)
        assertEquals(View.VISIBLE, next.findViewById<View>(R.id.ll_alert).visibility)
    }

    @Test
    fun aFriendsRowIsDrawnAgainWhenTheyAreCollectedOrTheirBatteryChanges() {
        val same = FriendsAdapter("map").FriendsDiffCallback()
        fun friend(ele: Int, follow: Int) = FriendItem("AB12CD34", ele, follow, 40.76, -111.89, "Ann", 1, 0L, 7L, "", "")
        assertTrue(same.areContentsTheSame(friend(80, 0), friend(80, 0)))
        assertFalse(same.areContentsTheSame(friend(80, 0), friend(80, 1)))
        assertFalse(same.areContentsTheSame(friend(80, 0), friend(10, 0)))
    }

    /** The screen's list, laid out so its rows exist. */
    /** Signs this install in and gives it the place Home at [lat], [lon] (radius 200); returns its token. */
    private fun signInWithHome(lat: Double, lon: Double): String {
        runBlocking(Dispatchers.IO) { CommonRequest.requestSharedList() }
        val token = AppConfig.initBean!!.token
        server.request(token, "/place/follow", """{"lat":$lat,"lon":$lon,"distance":200,"title":"Home"}""")
        return token
    }

    private fun rows(activity: Activity): RecyclerView {
        fun find(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val list = find(activity.window.decorView)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 360, 640)
        return list
    }

    private val quiet = object : AdCallback {
        override fun onAdLoaded() {}
        override fun onAdShown() {}
        override fun onAdClicked() {}
        override fun onAdClose() {}
        override fun onAdError(code: Int, message: String) {}
    }
}

/**
 * The app makes a Geocoder for each look-up, and Robolectric's gives only what was set on that
 * instance; this one names every place after its latitude.
 */
@Implements(Geocoder::class)
class LatitudeGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.US).apply {
            locality = String.format(Locale.US, "Lat %.2f", latitude)
            adminArea = "Utah"
        })
}
