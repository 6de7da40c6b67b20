/*
 * Asks the user to confirm deleting a place. contentText runs onConfirm and then closes the
 * dialog, while titleText only closes it, and both use debounced clicks.
 */
package app.dialog2

import androidx.fragment.app.FragmentActivity
import app.binding.DialogBaseBinding
import app.util.dpToPx
import app.util.setDebouncedClick
import base.BaseBindingDialog
import com.phonetracker.location.share.R

class DeletePlaceDialog(
    private val onConfirm: (() -> Unit)? = null
) : BaseBindingDialog<DialogBaseBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_delete_place

    override fun initView() {
    }

    override fun bindView(dialogContext: FragmentActivity, binding: DialogBaseBinding) {
        horizontalMargin = dialogContext.dpToPx(20)

        binding.contentText.setDebouncedClick {
            // The confirm callback runs before dismiss(); a null onConfirm simply closes the
            // dialog.
            onConfirm?.invoke()
            dismiss()
        }
        binding.titleText.setDebouncedClick {
            dismiss()
        }
    }
}
