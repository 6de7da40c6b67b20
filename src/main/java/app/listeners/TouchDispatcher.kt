package app.listeners

import android.view.MotionEvent
import android.view.View
import base.BaseBindingDialog

/**
 * TouchDispatcher — routes View.OnTouchListener.onTouch(View, MotionEvent) to the handler selected by [type].
 */
class TouchDispatcher(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : View.OnTouchListener {

    /**
     * Consumes the touch, whether or not the dialog was dismissed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (type) {
            else -> {
                val dialog = target as BaseBindingDialog<*>
                if (dialog.canDismissOnTouchOutside()) {
                    dialog.dismiss()
                }
                return true
            }
        }
    }
}
