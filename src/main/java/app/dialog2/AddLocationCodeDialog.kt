/*
 * Asks for a location code in an input dialog that is prefilled with initialCode and can show a
 * tip line. The action button passes the field's text to onSubmit. The title button and the Back
 * key both run onCancel. Each of these three paths then dismisses the dialog.
 */
package app.dialog2

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.InputDialogBinding
import app.util.dpToPx
import app.util.setDebouncedClick
import base.BaseBindingDialog
import com.phonetracker.location.share.R

/**
 * 添加位置编号弹窗
 */
class AddLocationCodeDialog(
    val initialCode: String? = null,
    val tipText: String? = null,
    val onSubmit: ((String) -> Unit)? = null,
    val onCancel: (() -> Unit)? = null
) : BaseBindingDialog<InputDialogBinding>() {

    override val layoutId: Int get() = R.layout.fragment_dialog_add_location_code

    override fun initView() = Unit

    override fun bindView(context: FragmentActivity, ui: InputDialogBinding) {
        horizontalMargin = context.dpToPx(20)

        ui.run {
            // isNullOrEmpty hides the tip row for both null and empty text, and GONE frees its
            // space in the layout.
            if (tipText.isNullOrEmpty()) {
                contentText.visibility = View.GONE
            } else {
                contentText.visibility = View.VISIBLE
                contentText.text = tipText
            }

            nameEdit.setup(R.drawable.shape_icv_et_bg_normal, initialCode.orEmpty())
            actionText.setDebouncedClick {
                // The code as the field holds it now; with an empty field, onSubmit is skipped but
                // the dialog still closes.
                nameEdit.getText().takeIf { it.isNotEmpty() }?.let { onSubmit?.invoke(it) }
                dismiss()
            }
            titleText.setDebouncedClick {
                onCancel?.invoke()
                dismiss()
            }
        }

        // Only the key-up of Back is handled, so onCancel runs once per press rather than on both
        // down and up. Returning true consumes that event, and any other key is passed on.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onCancel?.invoke()
                dismiss()
                return@setOnKeyListener true
            }

            return@setOnKeyListener false
        }
    }
}
