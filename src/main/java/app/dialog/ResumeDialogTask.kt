/*
 * On resume, advances the dialog queue one step only if the busy flag was set, clearing the flag
 * first.
 */
package app.dialog

import com.syrevel.tracker.ui.MainActivity

class ResumeDialogTask(
    private val activity: MainActivity
) {

    suspend fun invoke() {
        if (DialogTaskRunner.busy) {
            DialogTaskRunner.busy = false
            DialogTaskRunner.processQueue(activity)
        }
        val queue = DialogTaskRunner.pendingTasks
        if (queue != null && queue.size > 0) {
            return
        }
    }
}
