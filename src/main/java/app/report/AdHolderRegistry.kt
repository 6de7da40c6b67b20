package app.report

import app.ads.StatsLogger

/**
 * Counts ad-scene events: each report is one event under [eventKey], carrying the scene's
 * position id.
 */
object AdHolderRegistry {
    @JvmStatic
    fun report(eventKey: String, positionId: String) {
        StatsLogger.logEventWithSubBehavior(eventKey, "position" to positionId)
    }
}
