/*
 * Restarts the dialog sequence: dialogs are re-enabled, the queue is refilled from the default
 * order and its first step runs.
 */
package app.dialog

import com.syrevel.tracker.ui.MainActivity
import java.util.concurrent.LinkedBlockingDeque

class HomeDialogInitTask(
    private val activity: MainActivity
) {

    suspend fun invoke() {
        AppDialogImpl.skipDialogs = false
        DialogTaskRunner.pendingTasks = LinkedBlockingDeque<DialogType>(DialogTaskRunner.defaultQueue.value)
        DialogTaskRunner.processQueue(activity)
    }
}
