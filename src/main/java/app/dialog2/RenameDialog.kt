/*
 * Edits a name in a text field prefilled from initialText. OK passes the trimmed text to onRename
 * and closes; cancel closes without any callback.
 */
package app.dialog2

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.EditDialogBinding
import app.util.dpToPx
import app.util.setDebouncedClick
import base.BaseBindingDialog
import com.phonetracker.location.share.R

/**
 * 重命名弹窗
 */
class RenameDialog(
    val initialText: String? = null,
    val onRename: ((String) -> Unit)? = null
) : BaseBindingDialog<EditDialogBinding>() {

    override val layoutId: Int get() = R.layout.fragment_dialog_rename

    override fun initView() = Unit

    override fun bindView(context: FragmentActivity, ui: EditDialogBinding) {
        horizontalMargin = context.dpToPx(20)

        ui.run {
            // The watcher is added before setText, so the prefilled text also passes through it.
            inputField.addTextChangedListener(ListenerRegistry(this))
            initialText?.let { inputField.setText(it) }

            closeIcon.setDebouncedClick {
                // The field and the close icon are cleared together; typing again goes through the
                // registered watcher.
                inputField.setText("")
                closeIcon.visibility = View.GONE
            }

            okButton.setDebouncedClick {
                // Surrounding spaces are trimmed. A blank field still calls onRename, with an
                // empty string.
                val text = inputField.text.toString().trim()
                onRename?.invoke(text)
                dismiss()
            }

            cancelButton.setDebouncedClick {
                dismiss()
            }
        }
    }
}
