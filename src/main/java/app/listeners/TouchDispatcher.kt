package app.listeners

import android.view.MotionEvent
import android.view.View
import base.BaseBindingDialog
import com.inmobi.media.y3_2

/**
 * TouchDispatcher — routes View.OnTouchListener.onTouch(View, MotionEvent) to the handler selected by [type].
 */
class TouchDispatcher(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : View.OnTouchListener {

    /**
     * Type 0 returns y3_2's result. Every other type consumes the touch, whether or not the dialog
     * was dismissed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (type) {
            0 -> y3_2.b(target as y3_2, v, event)
            else -> {
                val dialog = target as BaseBindingDialog
                if (dialog.canDismissOnTouchOutside()) {
                    dialog.dismiss()
                }
                return true
            }
        }
    }
}
