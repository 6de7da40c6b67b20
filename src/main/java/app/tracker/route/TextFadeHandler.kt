package app.tracker.route

import android.animation.ObjectAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class TextFadeHandler(
    val textView: AppCompatTextView,
    val showAnimator: ObjectAnimator,
    val hideAnimator: ObjectAnimator
) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean): Unit {
        val flag = value
        val booleanValue = flag
        val i = 1
        val view: View = textView
        // Only animate when the view is fully hidden (to show) or fully visible (to hide).
        if (booleanValue) {
            // A request arriving mid-fade, with alpha strictly between 0 and 1, starts neither
            // animator.
            if ((if (view.alpha != 0.0f) 0 else i) != 0) {
                showAnimator.start()
            }
        } else if ((if (view.alpha != 1.0f) 0 else i) != 0) {
            hideAnimator.start()
        }
        return Unit
    }
}
