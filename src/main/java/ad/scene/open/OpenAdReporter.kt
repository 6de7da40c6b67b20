package ad.scene.open

import ad.bridge.RewardedManager
import ad.callback.AdCallback
import ad.middleware.Middleware
import ad.stats.AdStats

object OpenAdReporter {
    fun reportOpenResult(from:String, reason:String, extra:Long, callback: AdCallback){
        AdStats.record("openad_op", reason, extra)
        com.anythink.expressad.advanced.c.f_2.a(1, "openad_op")
        // Drops the openad_op entry from both ad caches before finishing the callback.
        Middleware.cache.revoke("openad_op")
        RewardedManager.loader.cache.revoke("openad_op")
        callback.onFinished()
    }
}
