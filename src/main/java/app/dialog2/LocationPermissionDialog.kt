/*
 * Shows a location permission prompt whose binding is built by hand from
 * fragment_dialog_location_permission and three required views. The title text includes the app
 * name. actionView logs permwindow_close and closes the dialog, subtitleView logs permwindow_grant
 * and calls onGrant, and permwindow_show is logged when the view is set up. On each resume while
 * the dialog is showing, it closes itself if MapLocator.isAlwaysPermitted() returns true.
 */
package app.dialog2

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.ads.StatsLogger
import app.binding.QuadTextBinding
import app.maps.MapMr as MapLocator
import app.util.setDebouncedClick
import base.BaseDialogFragment
import com.phonetracker.location.share.R

class LocationPermissionDialog(
    private val onGrant: (() -> Unit)? = null
) : BaseDialogFragment<QuadTextBinding>() {

    override fun createBinding(): QuadTextBinding {
        val view = layoutInflater.inflate(R.layout.fragment_dialog_location_permission, null, false)
        // Looks up each required child view; the id of the first missing one is reported.
        var id = R.id.tv_cancel
        val tvCancel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_cancel)
        if (tvCancel != null) {
            id = R.id.tv_confirm
            val tvConfirm = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_confirm)
            if (tvConfirm != null) {
                id = R.id.tv_tip1
                val tvTip1 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_tip1)
                if (tvTip1 != null) {
                    // The root view must be a FrameLayout; any other root type makes this cast
                    // throw ClassCastException.
                    return QuadTextBinding(view as FrameLayout, tvCancel, tvConfirm, tvTip1)
                }
            }
        }
        // Reached only when a lookup returns null. For example, if tv_cancel is found but
        // tv_confirm is not, the message names tv_confirm.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        binding?.apply {
            val name = getString(R.string.android_app_name)
            titleView.text = getString(R.string.pt999_perm_txt1, name)

            actionView.setDebouncedClick {
                StatsLogger.logEventWithSubBehavior("permwindow_close")
                dismissSafely()
            }

            subtitleView.setDebouncedClick {
                StatsLogger.logEventWithSubBehavior("permwindow_grant")
                // Granting does not dismiss the dialog. It stays open until a later onResume finds
                // the permission always granted or the user closes it.
                onGrant?.invoke()
            }
        }

        StatsLogger.logEventWithSubBehavior("permwindow_show")
    }

    override fun onResume() {
        super.onResume()
        if (dialog?.isShowing == true) {
            val map = MapLocator
            if (map.isAlwaysPermitted()) {
                dismissSafely()
            }
        }
    }

    override fun initData() {
    }
}
