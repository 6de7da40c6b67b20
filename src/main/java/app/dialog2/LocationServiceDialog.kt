/*
 * Shows a location service prompt whose binding is built by hand from
 * fragment_dialog_location_service and two required views. firstTextView only closes the dialog,
 * while secondTextView logs locate_service_window_grant, runs onGrant and then closes it.
 * locate_service_window_show is logged each time initView runs.
 */
package app.dialog2

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.ads.StatsLogger
import app.binding.FrameTextPairBinding
import app.util.setDebouncedClick
import base.BaseDialogFragment
import com.phonetracker.location.share.R

class LocationServiceDialog(
    private val onGrant: (() -> Unit)? = null
) : BaseDialogFragment<FrameTextPairBinding>() {

    override fun createBinding(): FrameTextPairBinding {
        val view = layoutInflater.inflate(R.layout.fragment_dialog_location_service, null, false)
        // Looks up each required child view; the id of the first missing one is reported.
        var id = R.id.tv_cancel
        val tvCancel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_cancel)
        if (tvCancel != null) {
            id = R.id.tv_confirm
            val tvConfirm = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_confirm)
            if (tvConfirm != null) {
                // The root view must be a FrameLayout; any other root type makes this cast throw
                // ClassCastException.
                return FrameTextPairBinding(view as FrameLayout, tvCancel, tvConfirm)
            }
        }
        // id holds the last view id that was tried, which is the one whose lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        binding?.apply {
            firstTextView.setDebouncedClick {
                dismissSafely()
            }

            secondTextView.setDebouncedClick {
                StatsLogger.logEventWithSubBehavior("locate_service_window_grant")
                // onGrant runs before dismissSafely(), and a null onGrant still lets the dialog
                // close.
                onGrant?.invoke()
                dismissSafely()
            }
        }

        StatsLogger.logEventWithSubBehavior("locate_service_window_show")
    }

    override fun initData() {
    }
}
