/*
 * Shows an input dialog for an invitation code. The et_code field is set up with a background
 * drawable and prefilled from inputCode, and the binding receives an InvitationCodeHandler that
 * holds this dialog instance.
 */
package app.dialog2

import androidx.fragment.app.FragmentActivity
import app.binding.DialogInputBinding
import app.util.dpToPx
import base.BaseBindingDialog
import com.phonetracker.location.share.R

/**
 * inputCode may be null, which leaves the input without a preset value.
 */
class InvitationCodeDialog(
    @JvmField val inputCode: String? = null,
    @JvmField val onConfirm: ((String) -> Unit)? = null
) : BaseBindingDialog<DialogInputBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_dialog_invitation_code

    override fun initView() {
    }

    override fun bindView(dialogContext: FragmentActivity, binding: DialogInputBinding) {
        // Reads the fragment's own context rather than dialogContext; when context is null, the
        // margin is left unchanged.
        context?.let { horizontalMargin = it.dpToPx(20) }

        binding.et_code.setup(R.drawable.shape_icv_et_bg_normal, inputCode)
        binding.setActivity(InvitationCodeHandler(this))
    }

    class InvitationCodeHandler(@JvmField val `this$0`: InvitationCodeDialog)
}
