/*
 * Runs the activity's onIdle on the first idle of the queue, unless it is finishing or destroyed.
 * Returning false unregisters the handler afterwards.
 */
package base

import android.os.MessageQueue

class IdleDismissHandler(private val activity: BaseActivity<*>): MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        try {
            if (activity.isDestroyed || activity.isFinishing) {
                return false
            }
            activity.onIdle()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }
}
