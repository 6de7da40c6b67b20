package app.ads3

import app.ads.StatsLogger
import app.config2.AppConfig
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config2.Hosts
import app.events2.EventUploader
import app.callback.UploaderStartTask
import server.BackendServer
import server.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.stopAndLeave

@RunWith(RobolectricTestRunner::class)
class RemoteConfigFetchListenerTest {

    @Test
    fun theStartActivatesTheRemoteCooldownAndTheBlacklistTheAnalyticsKeep() {
        // The app's main-process start fetches the stand-in's remote_config.json: "intcd" 60, "blacklist" [].
        waitFor("remote config") { AppConfig.adCooldown == 60L && AppConfig.blackList == "[]" }
        assertEquals(60L, AppConfig.store.getLong("com_ad_cd", 0L))

        val server = BackendServer.start()
        try {
            System.setProperty(Hosts.PROPERTY, server.baseUrl)
            AppConfig.blackList = "[\"ad_blocked\"]"
            UploaderStartTask(28, EventUploader.instance, ApplicationProvider.getApplicationContext<Context>()).run()
            StatsLogger.logEventWithSubBehavior("ad_blocked")
            StatsLogger.logEventWithSubBehavior("ad_kept", "scene" to "home")
            EventUploader.batchReportCommon(-1, 3, -1)

            val deadline = System.currentTimeMillis() + 10_000
            while (server.eventBatches.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
            val events = server.eventBatches.flatMap { it.getAsJsonArray("szta").map { e -> e.asJsonObject } }
            assertEquals(listOf("ad_kept"), events.map { it["ypqe"].asString })
            assertEquals("scene=home", events.single()["sub_behavior_id"].asString)
        } finally {
            server.stopAndLeave()
        }
    }
}
