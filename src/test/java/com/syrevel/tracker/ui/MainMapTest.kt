package com.syrevel.tracker.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.config2.AppConfig
import app.config2.Hosts
import app.config2.MmkvStore
import app.dialog2.AddLocationCodeDialog
import app.dialog2.LocationPermissionDialog
import app.dialog2.MapTypeDialog
import app.util2.UserSession
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonParser
import com.phonetracker.location.share.R
import com.syrevel.tracker.ui.area.AreaManageActivity
import com.syrevel.tracker.ui.friends.FriendsMapActivity
import com.syrevel.tracker.ui.friends.LocationShareActivity
import com.syrevel.tracker.ui.instructions.InstructionsActivity
import com.syrevel.tracker.ui.me.MyActivity
import com.tencent.mmkv.MMKV
import net.landevex.TokenRefreshInterceptor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.BackendServer
import server.NO_SERVER
import server.goOnline
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The main map: the own position from a fix, the map type kept per user, the location permission
 * asked for when a friend is added from a share link, the entries to the other screens, and a push
 * that opens another screen holding the dialog queue.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (set apart by the instrumented package) and tests in name order: the app's
// singletons (AppConfig's store, the Retrofit client) are made once, as in one run of the app, for
// this class's server and the first test's files.
@Config(instrumentedPackages = ["app.maps"])
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MainMapTest {
    companion object {
        private val server by lazy { BackendServer.start() }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val locationManager get() = app.getSystemService(LocationManager::class.java)
    private val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    @Before
    fun online() {
        server.goOnline()
    }

    @After
    fun clearHost() {
        System.setProperty(Hosts.PROPERTY, NO_SERVER)
    }

    @Test
    fun aFixPlacesTheOwnMarkerAndCameraAndIsKeptForTheNextStart() {
        shadowOf(app).grantPermissions(*locationPermissions)
        val activity = openMain()

        shadowOf(locationManager).simulateLocation(fix(48.8583736, 2.2944813))
        idle()

        val rounded = LatLng(48.85837, 2.29448)
        assertEquals(listOf(rounded), activity.map!!.markers.map { it.position })
        assertEquals(rounded, activity.map!!.cameraPosition.target)
        // The next start opens the store anew from the same files and reads it as AppConfig does.
        MMKV.initialize(object : ContextWrapper(app) { override fun getFilesDir() = File(app.cacheDir, "other") })
        MMKV.initialize(app)
        val next = MmkvStore(null)
        assertEquals(rounded, LatLng(next.getDouble("com_latitude", 0.0), next.getDouble("com_longitude", 0.0)))
    }

    @Test
    fun theChosenMapTypeIsKeptForTheUserAndTheNextMainScreenAppliesIt() {
        // Signed in as the app signs in before its first request.
        TokenRefreshInterceptor.refreshToken()
        val activity = openMain()

        activity.findViewById<View>(R.id.tv_map_type).performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("MapTypeDialogFragment") as MapTypeDialog
        dialog.requireView().findViewById<View>(R.id.cv_type2).performClick()
        idle()

        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, activity.map!!.mapType)
        val userStore = MmkvStore(UserSession.userId!!.toString())
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, userStore.getInt("user_map_type", 0))
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, openMain().map!!.mapType)
    }

    @Test
    fun aFriendsShareLinkAddsTheFriendThenLocationIsDeniedThenGrantedAndTheQueueGoesOn() {
        val friend = server.initAccount("friend-device")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("?action=share&locode=${friend.code.dropLast(1)}&name="))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().visible().get()
        idle()
        val deniedBefore = AppConfig.locPermissionDeniedCount

        // The queue's first step offers the link's code, cut short; the user types its last letter and adds the friend.
        val addDialog = activity.supportFragmentManager.findFragmentByTag("AddLocationCodeDialogFragment") as AddLocationCodeDialog
        (addDialog.requireView().findViewById<ViewGroup>(R.id.et_code).getChildAt(0) as EditText).append(friend.code.takeLast(1))
        addDialog.requireView().findViewById<View>(R.id.tv_ok).performClick()
        // Once the server has added the friend, the app asks for location all the time: the dialog's
        // grant button asks the system, and anything short of "all the time" goes on to the app's
        // settings page.
        val permissionDialog = idleUntil { activity.supportFragmentManager.fragments.filterIsInstance<LocationPermissionDialog>().singleOrNull() }
        assertEquals(listOf(UserSession.userId), server.request(friend.token, "/account/sharedList").let { json ->
            JsonParser.parseString(json).asJsonObject.getAsJsonArray("data").map { it.asJsonObject.get("user_id").asLong }
        })
        fun askAndAnswer(grant: Boolean, inSettings: String?) {
            permissionDialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
            idle()
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(109, request.requestCode)
            if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions) else shadowOf(app).denyPermissions(*request.requestedPermissions)
            val answer = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            activity.onRequestPermissionsResult(109, request.requestedPermissions, IntArray(request.requestedPermissions.size) { answer })
            idle()
            val settings = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
            if (inSettings != null) shadowOf(app).grantPermissions(inSettings)
            shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null)
            idle()
        }

        askAndAnswer(grant = false, inSettings = null)
        assertEquals(deniedBefore + 1, AppConfig.locPermissionDeniedCount)
        assertTrue(permissionDialog.isAdded)

        askAndAnswer(grant = true, inSettings = Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Always granted: the dialog closes itself and the queue goes on to its notification step.
        assertFalse(permissionDialog.isAdded)
        assertEquals(deniedBefore + 1, AppConfig.locPermissionDeniedCount)
        idleUntil { shadowOf(activity).lastRequestedPermission.requestedPermissions.singleOrNull { it == Manifest.permission.POST_NOTIFICATIONS } }
    }

    @Test
    fun eachEntryOfTheMainScreenOpensItsScreen() {
        val activity = openMain()
        mapOf(
            R.id.tv_main_friends to FriendsMapActivity::class.java, R.id.tv_main_places to AreaManageActivity::class.java,
            R.id.tv_main_share to LocationShareActivity::class.java, R.id.tv_main_me to MyActivity::class.java,
            R.id.tv_main_guides to InstructionsActivity::class.java,
        ).forEach { (id, screen) ->
            activity.findViewById<View>(id).performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun aFriendsMapPushHoldsTheQueueUntilTheUserIsBackOnTheMainScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(1, false, 1)).setup().visible()
        val activity = main.get()
        idle()

        // The push opens the friends map, and while it is in front no queue step runs: no dialog, no
        // permission prompt.
        assertTrue(activity.supportFragmentManager.fragments.none { it is DialogFragment })
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertEquals(FriendsMapActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The user comes back to the main screen: the queue goes on to its notification step.
        main.pause().stop().restart().resume()
        idleUntil { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.singleOrNull { it == Manifest.permission.POST_NOTIFICATIONS } }
    }

    private fun fix(latitude: Double, longitude: Double) =
        Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude }

    /** Opens the main screen as the splash does and gives what it starts a moment to run. */
    private fun openMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        idle()
        return activity
    }

    /** Idles the main looper until [found] gives a value, as long as a request to the server may take. */
    private fun <T : Any> idleUntil(found: () -> T?): T {
        repeat(100) {
            found()?.let { return it }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        return found()!!
    }

    private fun idle() = repeat(10) {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
}
