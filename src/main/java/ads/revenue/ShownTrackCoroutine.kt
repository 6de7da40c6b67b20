/*
 * Reports the revenue of one shown ad to analytics. For the first 24 hours after install, it adds
 * each impression's dollar value to a persisted running total and fires a milestone event to both
 * loggers for each threshold the total passes. Every call then logs a purchase-style revenue event
 * to AppsFlyer and runs four ROAS checks. Unless network or placement is 4, it also sends a
 * Firebase ad_impression event, with source and format names mapped from their numeric codes.
 */
package ads.revenue

import app.ads.StatsLogger
import app.config2.AppConfig
import app.location.permission.roundToFiveDecimals
import app.time.Clock
import tracking.RevenueTracker

/**
 * ecpm is per thousand impressions, so dividing by 1000 gives this impression's dollars. format
 * and network are numeric codes that are mapped to names at the end.
 */
fun ShownTrackCoroutine(
    ecpm: Double, format: Int, network: Int, placement: Int, adUnitId: String
) {
    val installTime = AppConfig.firstInstallTime()
    val currentTime = Clock.currentTimeMillis()
    // The window is 86,400,000 ms and includes its exact end.
    val isWithin24Hours = (currentTime - installTime) <= 24 * 60 * 60 * 1000
    // During the first day after install, report each revenue threshold the accumulated total crosses.
    if (isWithin24Hours) {
        // Example: an eCPM of 12.0 adds 0.012 dollars.
        val revenueInDollars = ecpm / 1000
        // The total from before this impression is kept so that each threshold below fires only on
        // the call that crosses it.
        var previousRevenue = AppConfig.operationAd24HourValue
        var valueRevenue = AppConfig.operationAd24HourValue + revenueInDollars
        AppConfig.operationAd24HourValue = valueRevenue
        // The unrounded sum is persisted, and the rounding below affects only the comparisons.
        AppConfig.store.put(valueRevenue, "operation_ad_24_hour_value")
        previousRevenue = previousRevenue.roundToFiveDecimals()
        revenueInDollars.roundToFiveDecimals()
        valueRevenue = valueRevenue.roundToFiveDecimals()

        // Each check needs the previous total below its threshold and the new total at or above
        // it, so one impression can fire several events. Example: 0.035 plus 0.03 gives 0.065,
        // which fires the 0.04, 0.05 and 0.06 events.
        if (previousRevenue < 0.04 && valueRevenue >= 0.04) {
            StatsLogger.logEventWithSubBehavior("AdRevenue0040")
            StatsLogger.logEventToAppsFlyer("AdRevenue0040")
        }

        if (previousRevenue < 0.05 && valueRevenue >= 0.05) {
            StatsLogger.logEventWithSubBehavior("AdRevenue0050")
            StatsLogger.logEventToAppsFlyer("AdRevenue0050")
        }

        if (previousRevenue < 0.06 && valueRevenue >= 0.06) {
            StatsLogger.logEventWithSubBehavior("AdRevenue0060")
            StatsLogger.logEventToAppsFlyer("AdRevenue0060")
        }

        if (previousRevenue < 0.08 && valueRevenue >= 0.08) {
            StatsLogger.logEventWithSubBehavior("AdRevenue0080")
            StatsLogger.logEventToAppsFlyer("AdRevenue0080")
        }

        if (previousRevenue < 0.1 && valueRevenue >= 0.1) {
            StatsLogger.logEventWithSubBehavior("AdRevenue0100")
            StatsLogger.logEventToAppsFlyer("AdRevenue0100")
        }
        if (previousRevenue < 0.15 && valueRevenue >= 0.15) {
            StatsLogger.logEventWithSubBehavior("AdRevenue0150")
            StatsLogger.logEventToAppsFlyer("AdRevenue0150")
        }

        if (previousRevenue < 0.2 && valueRevenue >= 0.2) {
            StatsLogger.logEventWithSubBehavior("AdRevenue0200")
            StatsLogger.logEventToAppsFlyer("AdRevenue0200")
        }
        if (previousRevenue < 0.25 && valueRevenue >= 0.25) {
            StatsLogger.logEventWithSubBehavior("AdRevenue0250")

            StatsLogger.logEventToAppsFlyer("AdRevenue0250")
        }
        if (previousRevenue < 0.3 && valueRevenue >= 0.3) {
            StatsLogger.logEventWithSubBehavior("AdRevenue0300")
            StatsLogger.logEventToAppsFlyer("AdRevenue0300")
        }
        if (previousRevenue < 0.4 && valueRevenue >= 0.4) {
            StatsLogger.logEventWithSubBehavior("AdRevenue0400")
            StatsLogger.logEventToAppsFlyer("AdRevenue0400")
        }
        if (previousRevenue < 0.5 && valueRevenue >= 0.5) {
            StatsLogger.logEventWithSubBehavior("AdRevenue0500")
            StatsLogger.logEventToAppsFlyer("AdRevenue0500")
        }
        if (previousRevenue < 0.6 && valueRevenue >= 0.6) {
            StatsLogger.logEventWithSubBehavior("AdRevenue0600")
            StatsLogger.logEventToAppsFlyer("AdRevenue0600")
        }
        if (previousRevenue < 0.8 && valueRevenue >= 0.8) {
            StatsLogger.logEventWithSubBehavior("AdRevenue0800")
            StatsLogger.logEventToAppsFlyer("AdRevenue0800")
        }

        if (previousRevenue < 0.9 && valueRevenue >= 0.9) {
            StatsLogger.logEventWithSubBehavior("AdRevenue0900")
            StatsLogger.logEventToAppsFlyer("AdRevenue0900")
        }

        if (previousRevenue < 1.0 && valueRevenue >= 1.0) {
            StatsLogger.logEventWithSubBehavior("AdRevenue1000")
            StatsLogger.logEventToAppsFlyer("AdRevenue1000")
        }
        if (previousRevenue < 1.1 && valueRevenue >= 1.1) {
            StatsLogger.logEventWithSubBehavior("AdRevenue1100")
            StatsLogger.logEventToAppsFlyer("AdRevenue1100")
        }
        if (previousRevenue < 1.2 && valueRevenue >= 1.2) {
            StatsLogger.logEventWithSubBehavior("AdRevenue1200")
            StatsLogger.logEventToAppsFlyer("AdRevenue1200")
        }

        if (previousRevenue < 1.3 && valueRevenue >= 1.3) {
            StatsLogger.logEventWithSubBehavior("AdRevenue1300")
            StatsLogger.logEventToAppsFlyer("AdRevenue1300")
        }
        if (previousRevenue < 1.4 && valueRevenue >= 1.4) {
            StatsLogger.logEventWithSubBehavior("AdRevenue1400")
            StatsLogger.logEventToAppsFlyer("AdRevenue1400")
        }

        // No milestone exists above 1.5, so further growth fires nothing.
        if (previousRevenue < 1.5 && valueRevenue >= 1.5) {
            StatsLogger.logEventWithSubBehavior("AdRevenue1500")
            StatsLogger.logEventToAppsFlyer("AdRevenue1500")
        }

    }

    // The dollar value is recomputed here because the earlier value exists only inside the 24-hour
    // branch. This event is sent on every call.
    val revenueInDollars = ecpm / 1000
    StatsLogger.logEventToAppsFlyer(
        "ad_for_fb_purchase",
        "af_currency" to "USD",
        "af_revenue" to revenueInDollars
    )

    // Each ROAS call receives the raw eCPM, not the dollar value computed above.
    RevenueTracker.trackRoas(
        revenue = ecpm,
        threshold = 500,
        eventName = "troas0005",
        adType = 0.005
    )

    RevenueTracker.trackRoas(
        revenue = ecpm,
        threshold = 1,
        eventName = "troas001",
        adType = 0.01
    )
    RevenueTracker.trackRoas(
        revenue = ecpm,
        threshold = 2,
        eventName = "troas002",
        adType = 0.02
    )
    RevenueTracker.trackRoas(
        revenue = ecpm,
        threshold = 5,
        eventName = "troas005",
        adType = 0.05
    )

    // Impressions with network or placement 4 skip the Firebase event, but everything above still
    // runs for them.
    if (placement == 4 || network == 4) return

    // Codes without a name map to unknown.
    val adSource = when (network) {
        4 -> "admob"
        6 -> "pangle"
        9 -> "applovin"
        11 -> "facebook"
        14 -> "mintegral"
        else -> "unknown"
    }

    // Format 4 and any other unlisted code become unknown.
    val adFormat = when (format) {
        1 -> "Banner"
        2 -> "Interstitial"
        3 -> "Native"
        5 -> "Open"
        else -> "unknown"
    }

    // The value is in dollars, matching the currency field.
    StatsLogger.logEventToFirebase(
        "ad_impression",
        "ad_platform" to "TopOn",
        "ad_source" to adSource,
        "ad_format" to adFormat,
        "ad_unit_name" to adUnitId,
        "currency" to "USD",
        "value" to revenueInDollars
    )
}
