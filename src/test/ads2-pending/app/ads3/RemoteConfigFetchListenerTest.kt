package app.ads3

import app.ads.StatsLogger
import app.config2.AppConfig
import app.events2.EventUploader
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

        EventUploader.pending.clear()
        StatsLogger.logEventWithSubBehavior("ad_blocked")
        StatsLogger.logEventWithSubBehavior("ad_kept", "scene" to "home")

        assertEquals(listOf("ad_kept"), EventUploader.pending.map { it["wjps"].asString })
        assertEquals("scene=home", EventUploader.pending.single()["sub_behavior_id"].asString)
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
