package app.ads2

/**
 * Counters of one ad unit, stored as JSON: each kind of event counted, with its prices summed.
 */
class StatData(val key: String) {
    var clicks: Int = 0
    var clickPrice: Double = 0.0
    var shows: Int = 0
    var showPrice: Double = 0.0
    var revenues: Int = 0
    var revenue: Double = 0.0

    fun addClicks(price: Double) {
        clicks++
        clickPrice += price
    }

    fun addShows(price: Double) {
        shows++
        showPrice += price
    }

    fun addRevenue(price: Double) {
        revenues++
        revenue += price
    }
}
