package adlog

import app.ads.ActivityTracker
import app.ads.StatsLogger
import app.time.Clock

/**
 * Logs how a scene's wait for an ad ended: "suc", "fail" or "timeout", with the seconds waited
 * since [startTime].
 */
object AdEventLogger {
    fun log(scene: String, result: String, startTime: Long) {
        val seconds = (Clock.now() - startTime) / 1000
        StatsLogger.logEventWithSubBehavior(
            "adscene_times",
            "scene" to scene,
            "reason" to result,
            "time" to seconds.toString(),
            "from" to ActivityTracker.paused.toString()
        )
    }
}
