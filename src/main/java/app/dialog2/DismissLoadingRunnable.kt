/*
 * Closes a LoadingDialog only if at least DELAY_DISMISS_LOADING milliseconds have passed since
 * startTime.
 */
package app.dialog2

import app.time.Clock

class DismissLoadingRunnable(
    private val startTime: Long,
    private val dialog: LoadingDialog
) : Runnable {
    override fun run() {
        if (Clock.now() - startTime < LoadingDialog.DELAY_DISMISS_LOADING) return
        dialog.dismissAllowingStateLoss()
    }
}
