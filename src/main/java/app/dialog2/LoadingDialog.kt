/*
 * Shows a loading animation dialog that touches outside cannot close, with key events routed to a
 * DismissKeyListener. When autoDismiss is true and the dialog is showing on resume, a
 * DismissLoadingRunnable is posted to close it after DELAY_DISMISS_LOADING.
 */
package app.dialog2

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.binding.BaseLottieBinding
import app.time.Clock
import app.util.dpToPx
import base.BaseBindingDialog
import com.phonetracker.location.share.R

class LoadingDialog(
    private val autoDismiss: Boolean? = true,
) : BaseBindingDialog<BaseLottieBinding>() {

    override val layoutId: Int
        get() = R.layout.dialog_loading

    override fun initView() {
    }

    override fun bindView(dialogContext: FragmentActivity, binding: BaseLottieBinding) {
        horizontalMargin = dialogContext.dpToPx(20)

        dialog?.setOnKeyListener(DismissKeyListener())
    }

    override fun canDismissOnTouchOutside(): Boolean {
        return false
    }

    private var justCreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        justCreated = true
    }

    override fun onResume() {
        super.onResume()

        // Closes the loading dialog by itself once it has been shown for five seconds.
        if (autoDismiss == true && dialog?.isShowing == true) {
            val l = Clock.now()
            // The 5000 ms delay matches DELAY_DISMISS_LOADING, and the runnable rechecks the
            // elapsed time. For example, if the runnable is posted at Clock time 1000, it closes
            // the dialog only once Clock.now() is at least 6000. Each resume while showing posts
            // another runnable.
            dialog?.window?.decorView?.postDelayed(DismissLoadingRunnable(l, this), 5000)
        }
        if (justCreated) {
            justCreated = false
        }
    }

    companion object {
        const val DELAY_DISMISS_LOADING = 5000L
    }
}
