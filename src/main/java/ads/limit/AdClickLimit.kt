/*
 * Caps ad clicks per calendar day at 15 per ad type and 25 across the three types, with the counts
 * stored in AppConfig. canShowAd only reads the counts, and tryConsumeClick records a click. Both
 * first call resetDailyCountsIfNeeded, so counts left from an earlier day are zeroed before any
 * check.
 */
package ads.limit

import app.config2.AppConfig
import app.time.Clock
import java.util.Calendar

/**
 * A type passes only while its count is below this.
 */
private const val ALL_AD_CLICK_LIMIT = 15

/**
 * The three types' counts together must stay below this.
 */
private const val ALL_AD_CLICK_TYPE_LIMIT = 25

object AdClickLimit {

    fun canShowAd(type: String): Boolean {
        // A new day means all counts were just zeroed.
        if (AdClickLimit.resetDailyCountsIfNeeded()) return true
        // Unknown types are checked against the banner count.
        val counts = when (type) {
            "open_interstitial" -> AppConfig.adTodayClickCount(
                "open_interstitial"
            )

            "native" -> AppConfig.adTodayClickCount(
                "native"
            )

            else -> AppConfig.adTodayClickCount(
                "banner"
            )
        }

        if (counts >= ALL_AD_CLICK_LIMIT) {
            return false
        }

        val adTodayClickCount = (AppConfig.adTodayClickCount("open_interstitial")
                + AppConfig.adTodayClickCount("native")
                + AppConfig.adTodayClickCount("banner"))

        return adTodayClickCount < ALL_AD_CLICK_TYPE_LIMIT
    }

    fun tryConsumeClick(type: String): Boolean {
        AdClickLimit.resetDailyCountsIfNeeded()
        // The count is saved before checking, so the click that brings a count from 14 to 15 is
        // recorded yet returns false.
        val newCount = AppConfig.adTodayClickCount(type) + 1
        AppConfig.setAdClickLimit(newCount, type)

        if (newCount >= ALL_AD_CLICK_LIMIT) {
            return false
        }

        val adTodayClickCount = (AppConfig.adTodayClickCount("open_interstitial")
                + AppConfig.adTodayClickCount("native")
                + AppConfig.adTodayClickCount("banner"))

        return adTodayClickCount < ALL_AD_CLICK_TYPE_LIMIT
    }

    /**
     * Only a change of calendar day returns true. The first call ever just stores the time and
     * clears nothing.
     */
    fun resetDailyCountsIfNeeded(): Boolean {
        val lastResetTime = AppConfig.adClickLimitResetTime
        val currentTime = Clock.currentTimeMillis()
        if (lastResetTime == 0L) {
            AppConfig.adClickLimitResetTime = currentTime
            AppConfig.store.put(
                currentTime, "ad_click_limit_reset_last_times"
            )
        } else {
            // Days compare by year, month and day in the default time zone.
            val current = Calendar.getInstance().apply { timeInMillis = currentTime }
            val last = Calendar.getInstance().apply { timeInMillis = lastResetTime }

            val isSameDay = current[Calendar.YEAR] == last[Calendar.YEAR] &&
                    current[Calendar.MONTH] == last[Calendar.MONTH] &&
                    current[Calendar.DAY_OF_MONTH] == last[Calendar.DAY_OF_MONTH]

            if (!isSameDay) {
                AppConfig.setAdClickLimit(
                    0, "open_interstitial"
                )
                AppConfig.setAdClickLimit(
                    0, "native"
                )
                AppConfig.setAdClickLimit(
                    0, "banner"
                )
                AppConfig.adClickLimitResetTime = currentTime
                AppConfig.store.put(
                    currentTime, "ad_click_limit_reset_last_times"
                )
                return true
            }
        }
        return false
    }
}
