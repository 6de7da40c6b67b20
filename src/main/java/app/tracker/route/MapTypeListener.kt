/*
 * Receives a map type and applies it to the main activity's map only when it differs.
 */
package app.tracker.route

import com.syrevel.tracker.ui.MainActivity

class MapTypeListener(
    private val activity: MainActivity
) : (Int) -> Unit {
    override fun invoke(newType: Int) {
        if (activity.map?.mapType == newType) return;
        activity.map?.mapType = newType
    }
}
