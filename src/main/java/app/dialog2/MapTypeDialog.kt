/*
 * Lets the user choose between two map types shown as cards in a dialog at the bottom of the
 * screen, opened with BottomDialogAnimation. selectedType is read when the view is bound and
 * decides which selection marker starts visible. Tapping a card shows its marker, hides the other
 * one, passes 2 or 3 to onTypeSelected, closes the dialog and posts the same value on FlowBus
 * under flow_map_type_switch.
 */
package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.MapTypeBinding
import app.util.dpToPx
import app.util.setDebouncedClick
import base.BaseBindingDialog
import com.syrevel.trackef.utils.FlowBus
import com.phonetracker.location.share.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class MapTypeDialog(
    private val onTypeSelected: ((Int) -> Unit)? = null
) : BaseBindingDialog<MapTypeBinding>() {

    var selectedType: Int? = null

    override val layoutId: Int
        get() = R.layout.fragment_dialog_map_type

    override fun initView() {
    }

    override fun bindView(dialogContext: FragmentActivity, binding: MapTypeBinding) {
        // The dialog sits at the bottom, 68dp above the edge.
        gravity = Gravity.BOTTOM
        bottomPadding = dialogContext.dpToPx(68)
        horizontalMargin = dialogContext.dpToPx(16)

        // A null selectedType defaults to 1. Only a value of 2 starts with type1Layout visible;
        // any other value, such as 1 or 3, shows type2Layout. The layout that is not shown keeps
        // the visibility it was inflated with.
        val localSelectedType = selectedType ?: 1
        if (localSelectedType == 2) {
            binding.type1Layout.visibility = View.VISIBLE
        } else {
            binding.type2Layout.visibility = View.VISIBLE
        }

        binding.type1Card.setDebouncedClick {
            val selected = 2
            binding.type1Layout.visibility = View.VISIBLE
            binding.type2Layout.visibility = View.GONE

            onTypeSelected?.invoke(selected)
            dismiss()
            // The value is posted after onTypeSelected and dismiss(), through a new CoroutineScope
            // on Dispatchers.Main created for each click.
            FlowBus.with<Int>("flow_map_type_switch").post(CoroutineScope(Dispatchers.Main), selected)
        }

        binding.type2Card.setDebouncedClick {
            val selected = 3
            binding.type2Layout.visibility = View.VISIBLE
            binding.type1Layout.visibility = View.GONE

            onTypeSelected?.invoke(selected)
            dismiss()
            FlowBus.with<Int>("flow_map_type_switch").post(CoroutineScope(Dispatchers.Main), selected)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.attributes?.windowAnimations = R.style.BottomDialogAnimation
        return dialog
    }
}
