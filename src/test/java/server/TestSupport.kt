package server

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.config2.Hosts
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Where the tests leave the app's hosts between servers: this machine's closed port 1, as surefire sets it. */
const val NO_SERVER = "http://127.0.0.1:1"

/** Points every host of the app at this server, on a device whose network has internet access. */
fun BackendServer.goOnline() {
    System.setProperty(Hosts.PROPERTY, baseUrl)
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/** Stops this server and leaves the app's hosts at [NO_SERVER]. */
fun BackendServer.stopAndLeave() {
    System.setProperty(Hosts.PROPERTY, NO_SERVER)
    stop()
}

/** A rule: the app online at this server before each test ([goOnline]), the server stopped after it ([stopAndLeave]). */
fun BackendServer.online(): TestRule = object : ExternalResource() {
    override fun before() = goOnline()
    override fun after() = stopAndLeave()
}

/** Runs the main looper until [done], letting other threads work; fails after about [seconds] s, naming [what]. */
fun waitFor(what: String, seconds: Int = 6, done: () -> Boolean) {
    repeat(seconds * 50) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
}
