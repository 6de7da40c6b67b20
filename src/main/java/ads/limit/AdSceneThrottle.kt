package ads.limit

import app.config2.AppConfig
import app.time.Clock

object AdSceneThrottle {

    @JvmField
    val sceneIntervals = hashMapOf(
        "openad_op" to 30000,
        "map_refresh_int" to 30000,
        "share_show_int" to 30000,
        "zone_show_int" to 30000,
        "use_open_int" to 30000
    )

    // Returns a blocking reason while the scene's minimum interval has not yet elapsed, null otherwise.
    @JvmStatic
    fun checkSceneInterval(scene: String): String? {
        // Scenes missing from the map fall back to 0, which turns throttling off for them.
        val min = sceneIntervals[scene] ?: 0
        if (min <= 0) return null
        val last = AppConfig.store.getLong("ad_scene_last_show_time_$scene", 0L)
        // The check uses <=, so it still blocks at the boundary: with 30000, a show at t blocks at
        // t+30000. With no stored time, last is 0, so the scene passes.
        if ((Clock.currentTimeMillis() - last) <= min) return "pass"
        return null
    }

    // Returns a blocking reason while the interstitial cooldown has not yet elapsed, null otherwise.
    @JvmStatic
    fun checkAdInterval(adSceneInt: String): String? {
        // adCooldown is in seconds: 30 becomes 30000 ms. A zero or negative value turns the check
        // off.
        val minMs = AppConfig.adCooldown * 1000L
        if (minMs <= 0L) return null
        val last = AppConfig.adIntSceneLastShowTime
        if ((Clock.currentTimeMillis() - last) <= minMs) return "intcd"
        return null
    }
}
