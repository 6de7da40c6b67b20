package app.tracker.route

import androidx.lifecycle.Observer

/**
 * kind only picks a branch. Every branch calls function(value), so any Int, including values above
 * 8, behaves the same.
 */
class LiveDataObserver(
    val kind: Int,
    val function: (Any?) -> Unit
) : Observer<Any?> {

    // Each kind belongs to a different screen; every one forwards the value unchanged.
    override fun onChanged(value: Any?) {
        when (kind) {
            // HistoryWayActivity
            0 -> function(value)
            // AddFriendsActivity
            1 -> function(value)
            // FriendsMapActivity
            2 -> function(value)
            3 -> function(value)
            4 -> function(value)
            // LocationShareActivity
            5 -> function(value)
            // FeedBackActivity
            6 -> function(value)
            // MyActivity
            7 -> function(value)
            8 -> function(value)
            // WeatherAlertsDetailActivity
            else -> function(value)
        }
    }
}
