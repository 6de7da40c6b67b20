/*
 * Stores each incoming number, truncated by toInt, as the activity view model's progress value.
 */
package app.tracker.route

import com.syrevel.tracker.ui.HistoryWayActivity

class HistoryWayValueHandler(
    val activity: HistoryWayActivity
) : Function1<Number, Unit> {

    override fun invoke(value: Number): Unit {
        // For example, a Float 2.9 becomes 2.
        val intValue = value.toInt()
        activity.viewModel().progress.value = intValue
        return Unit
    }
}
