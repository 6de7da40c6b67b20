/*
 * Rating step that only forwards to processQueue, showing nothing itself.
 */
package app.dialog

import com.syrevel.tracker.ui.MainActivity

object RatingTask {

    suspend fun run(activity: MainActivity) {
        processQueue(activity)
    }
}
