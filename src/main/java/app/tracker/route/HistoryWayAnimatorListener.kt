package app.tracker.route

import android.animation.Animator
import app.binding.HistoryWayBinding
import com.syrevel.tracker.ui.HistoryWayActivity

class HistoryWayAnimatorListener(
    val activity: HistoryWayActivity
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        (activity.binding as HistoryWayBinding).seekBar.isEnabled = true
    }

    /**
     * Cancelling an Animator also calls onAnimationEnd, so isPlay is cleared after a cancel too.
     * Re-enabling the seek bar twice changes nothing.
     */
    override fun onAnimationEnd(animation: Animator) {
        activity.viewModel().isPlay.value = false
        (activity.binding as HistoryWayBinding).seekBar.isEnabled = true
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        // Keep the control disabled while the animation runs.
        (activity.binding as HistoryWayBinding).seekBar.isEnabled = false
    }
}
