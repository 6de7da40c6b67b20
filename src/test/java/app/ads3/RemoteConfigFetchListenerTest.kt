package app.ads3

import app.ads.StatsLogger
import app.config2.AppConfig
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config2.Hosts
import app.events2.EventUploader
import app.callback.UploaderStartTask
import server.BackendServer
import server.NO_SERVER
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RemoteConfigFetchListenerTest {

    @Test
    fun fetchedConfigSetsTheAdCooldownAndTheBlacklistTheAnalyticsKeep() {
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(mapOf("home_intcd" to 45L, "blacklist" to "[\"ad_blocked\"]"))
        config.fetchAndActivate().addOnCompleteListener(RemoteConfigFetchListener(config))
        waitFor { AppConfig.adCooldown == 45L && AppConfig.blackList.isNotEmpty() }

        val server = BackendServer.start()
        try {
            System.setProperty(Hosts.PROPERTY, server.baseUrl)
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
            System.setProperty(Hosts.PROPERTY, NO_SERVER)
            server.stop()
        }
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
        fail("remote config not applied")
    }
}
