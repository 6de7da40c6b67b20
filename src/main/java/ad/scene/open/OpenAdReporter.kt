package ad.scene.open

import ad.bridge.RewardedManager
import ad.callback.AdCallback
import ad.middleware.Middleware
import adlog.AdEventLogger
import ads3.InterstitialManager

object OpenAdReporter {
    fun reportOpenResult(from:String, reason:String, extra:Long, callback: AdCallback){
        AdEventLogger.log("openad_op", reason, extra)
        com.anythink.expressad.advanced.c.f_2.a(1, "openad_op")
        // Records the openad_op scene as asked of both ad pools before finishing the callback.
        InterstitialManager.getController().source.report("openad_op")
        RewardedManager.getController().source.report("openad_op")
        callback.onFinished()
    }
}
