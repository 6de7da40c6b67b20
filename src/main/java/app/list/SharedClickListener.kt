/*
 * One click listener is reused by unrelated screens, and kind picks how target is cast and
 * handled. The target must match its kind or the cast throws, and any other kind does nothing.
 */
package app.list

import android.view.View
import app.dialog2.BatteryTipDialog
import com.syrevel.tracker.widget.CustomEditView

class SharedClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (target as WeatherAdapter).let {
                    // Switches to Celsius and redraws every row, as each reads the unit.
                    it.tempUnit = 0
                    it.notifyDataSetChanged()
                    it.popup?.dismiss()
                }
            }

            1 -> {
                (target as CustomEditView).handleClick()
            }

            2 -> {
                (target as BatteryTipDialog).apply {
                    // Reports false to the dialog's callback before closing it.
                    callback?.invoke(false)
                    dismiss()
                }
            }

        }
    }
}
