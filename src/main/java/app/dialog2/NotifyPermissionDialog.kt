/*
 * Explains why notification permission is needed, with the app name inserted into the message. The
 * icon view closes the dialog. The title view hands this dialog to onConfirm and leaves dismissing
 * to that callback.
 */
package app.dialog2

import app.binding.ImageTextBinding
import app.util.setDebouncedClick
import base.BaseDialogFragment
import com.phonetracker.location.share.R

/**
 * 通知权限说明弹窗
 */
class NotifyPermissionDialog(
    val onConfirm: ((NotifyPermissionDialog) -> Unit)? = null
) : BaseDialogFragment<ImageTextBinding>() {

    override fun createBinding(): ImageTextBinding =
        ImageTextBinding.inflate(layoutInflater)

    override fun initView() {
        // With a null binding, no text or click is set up.
        binding?.run {
            subtitleView.text = getString(
                R.string.pt999_prems_notify_perm_txt,
                getString(R.string.android_app_name)
            )

            iconView.setDebouncedClick { dismissSafely() }
            titleView.setDebouncedClick { onConfirm?.invoke(this@NotifyPermissionDialog) }
        }
    }

    override fun initData() = Unit
}
