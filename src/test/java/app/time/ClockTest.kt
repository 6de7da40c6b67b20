package app.time

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config2.Hosts
import server.BackendServer
import server.NO_SERVER
import server.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.abs
import server.stopAndLeave

@RunWith(RobolectricTestRunner::class)
class ClockTest {
    companion object {
        private lateinit var server: BackendServer

        /** Up before the app starts, 90 s ahead of this machine: the app's analytics start syncs the clock with it. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = BackendServer.start().apply { clockOffsetMillis = 90_000L }
            System.setProperty(Hosts.PROPERTY, server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stopAndLeave()
        }
    }

    @Test
    fun theStartSyncsWithTheStandInAndAFailedQueryPutsAStaleClockBackOnDeviceTime() {
        val clock = Clock.instance
        waitFor("the start-up clock sync") { clock.state == 3 }
        assertTrue("offset ${clock.offset}", abs(clock.offset - 90_000L) < 1_000L)
        assertTrue(abs(Clock.now() - System.currentTimeMillis() - 90_000L) < 2_000L)

        System.setProperty(Hosts.PROPERTY, NO_SERVER)
        clock.state = 2
        clock.sync(ApplicationProvider.getApplicationContext<Context>())!!.get()

        assertEquals(0L, clock.bootTimeServer)
        assertTrue(abs(Clock.now() - System.currentTimeMillis()) < 1_000L)
    }
}
