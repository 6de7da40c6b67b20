package app.report

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import app.config2.AppConfig
import app.time.Clock
import app.tracker.viewmodel.LocationShareViewModel
import app.util2.TimerUtils
import com.syrevel.tracker.db.RoomMr
import kotlinx.coroutines.runBlocking
import net.landevex.TokenRefreshInterceptor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import server.waitFor
import kotlin.concurrent.thread
import org.junit.Rule
import server.online

/** My position reports: from the app's start to the server while I share with someone, none once my sharing is off. */
@RunWith(RobolectricTestRunner::class)
class PositionReportTest {
    private val server = BackendServer.start()

    @get:Rule
    val online = server.online()

    private fun fix(latitude: Double, longitude: Double) =
        Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude }

    @Test
    fun fromTheStartATickReportsMyPositionToThoseIShareWithUntilMySharingIsOff() {
        // Signed in as the app signs in before its first request; two friends add my code.
        TokenRefreshInterceptor.refreshToken()
        val me = server.accounts.single()
        repeat(2) { server.request(server.initAccount("friend-$it").token, "/account/sharing", """{"code":"${me.code}"}""") }
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))

        // The start stores whom I share with, then sets the report clock going.
        val started = Clock.now()
        waitFor("the start's share list", seconds = 15) {
            AppConfig.lastReportLocationTime >= started && runBlocking { RoomMr.instance.userAreaDao().getAll() }.size == 2
        }
        // Ten minutes on, one tick reports the fix the device gets.
        AppConfig.lastReportLocationTime -= 10 * 60 * 1000L
        ReportRunnable(TimerUtils()).invoke()
        waitFor("my position on the server") { locationManager.simulateLocation(fix(40.76088, -111.89165)); me.fixes.isNotEmpty() }
        assertEquals(40.76088, me.fixes.last().lat, 1e-9)

        // With my sharing off, the next report sends nothing, though I moved.
        runBlocking { LocationShareViewModel().updateShareMode(0) }
        val reported = me.fixes.size
        val report = thread { runBlocking { LocationReportHandler.handleReportedData(Clock.now()) } }
        waitFor("the next report's end") { locationManager.simulateLocation(fix(40.8, -111.9)); !report.isAlive }
        assertEquals(reported, me.fixes.size)
    }
}
