package app.time

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config2.Hosts
import server.NO_SERVER
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class ClockTest {

    @Test
    fun failedTimeQueryPutsAStaleClockBackOnDeviceTime() {
        System.setProperty(Hosts.PROPERTY, NO_SERVER)
        val clock = Clock.instance
        clock.state = 2
        clock.bootTimeServer = 1_000L
        clock.bootTimeLocal = 1L

        clock.sync(ApplicationProvider.getApplicationContext<Context>())!!.get()

        assertEquals(0L, clock.bootTimeServer)
        assertTrue(abs(Clock.now() - System.currentTimeMillis()) < 1_000L)
    }
}
