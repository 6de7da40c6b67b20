package tracking

import app.ads.StatsLogger
import app.config2.AppConfig

/**
 * Target-ROAS events: ad revenue is added up per tier, and each time a tier's total reaches its
 * amount the tier's event is sent with the total as its value, and the total starts again.
 */
object RevenueTracker {
    /**
     * [revenue] is the eCPM of one impression, so it adds revenue / 1000 dollars. [threshold]
     * names the tier's stored total, [adType] is the amount in dollars that fires [eventName].
     */
    fun trackRoas(revenue: Double, threshold: Int, eventName: String, adType: Double) {
        val key = "ad_troas_total_$threshold"
        val total = AppConfig.store.getDouble(key, 0.0) + revenue / 1000
        if (total >= adType) {
            StatsLogger.logEventToFirebase(eventName, "value" to total, "currency" to "USD")
            StatsLogger.logEventToAppsFlyer(eventName, "af_revenue" to total, "af_currency" to "USD")
            AppConfig.store.put(0.0, key)
        } else {
            AppConfig.store.put(total, key)
        }
    }
}
