/*
 * Shows a battery tip dialog that cannot be closed by touching outside and reports its show, set
 * and close events to StatsLogger. The callback receives true when the user picks the set option
 * (tvText) and false when the user picks ivIcon.
 */
package app.dialog2

import androidx.fragment.app.FragmentActivity
import app.ads.StatsLogger
import app.binding.ItemIconTextBinding
import app.util.dpToPx
import base.BaseBindingDialog
import com.phonetracker.location.share.R

class BatteryTipDialog(
    val callback: ((Boolean) -> Unit)? = null
) : BaseBindingDialog<ItemIconTextBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_dialog_battery

    override fun initView() {
    }

    override fun dismiss() {
        super.dismiss()
        // Each call to dismiss() logs battery_tip_close, including from both click handlers, so
        // the set path logs battery_tip_set and then battery_tip_close.
        StatsLogger.logEventWithSubBehavior("battery_tip_close")
    }

    override fun bindView(dialogContext: FragmentActivity, binding: ItemIconTextBinding) {
        horizontalMargin = dialogContext.dpToPx(20)

        binding.ivIcon.setOnClickListener {
            dismiss()
            callback?.invoke(false)
        }

        binding.tvText.setOnClickListener {
            StatsLogger.logEventWithSubBehavior("battery_tip_set")
            dismiss()
            callback?.invoke(true)
        }

        StatsLogger.logEventWithSubBehavior("battery_tip_show")
    }

    override fun canDismissOnTouchOutside(): Boolean {
        return false
    }
}
