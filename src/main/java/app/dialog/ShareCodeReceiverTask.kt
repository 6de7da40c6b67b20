/*
 * Advances the shared dialog queue by one step when invoked.
 */
package app.dialog

import com.syrevel.tracker.ui.MainActivity

class ShareCodeReceiverTask(
    private val activity: MainActivity
) {

    suspend fun invoke() {
        DialogTaskRunner.processQueue(activity)
    }
}
