/*
 * Shows a bottom-sheet rating dialog whose stars scale in one after another. While they animate,
 * the tappable stars are disabled; they are enabled shortly after the last animation ends. Tapping
 * star n stores n in selectedScore, fills stars 1..n and enables the commit button. Submitting is
 * handed to RateDialogClickAction with this dialog. Closing reports false to onResult.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ads.StatsLogger
import app.binding.RatingDialogBinding
import app.util.setDebouncedClick
import base.BaseBindingDialog
import com.phonetracker.location.share.R

/**
 * 应用评分弹窗
 */
class AppScoreDialog(
    val onResult: ((Boolean) -> Unit)? = null
) : BaseBindingDialog<RatingDialogBinding>() {

    /**
     * Chosen star count, 0 until a star is tapped and then 1..5. It is public and left on the
     * dialog instance that the submit action receives.
     */
    var selectedScore = 0

    override val layoutId: Int get() = R.layout.fragment_dialog_app_score

    override fun initView() = Unit

    override fun bindView(context: FragmentActivity, ui: RatingDialogBinding) {
        StatsLogger.logEventWithSubBehavior("rate_show")

        gravity = Gravity.BOTTOM

        // 星星依次缩放出现的动画
        ui.ivScore11.startAnimation(createScaleAnimation(1, ui))
        ui.ivScore22.startAnimation(createScaleAnimation(2, ui))
        ui.ivScore33.startAnimation(createScaleAnimation(3, ui))
        ui.ivScore44.startAnimation(createScaleAnimation(4, ui))
        ui.ivScore55.startAnimation(createScaleAnimation(5, ui))
        // Stars stay untappable during the intro animation so that a rating cannot be picked
        // mid-animation.
        setStarsEnabled(ui, false)

        // Commit starts disabled and greyed (t5); bindScores enables it on the first star tap.
        ui.tvCommit.run {
            isEnabled = false
            setTextColor(ContextCompat.getColor(context, R.color.t5))
        }

        ui.run {
            ivScore1.setDebouncedClick {
                selectedScore = 1
                bindScores(context, this, selectedScore)
            }
            ivScore2.setDebouncedClick {
                selectedScore = 2
                bindScores(context, this, selectedScore)
            }
            ivScore3.setDebouncedClick {
                selectedScore = 3
                bindScores(context, this, selectedScore)
            }
            ivScore4.setDebouncedClick {
                selectedScore = 4
                bindScores(context, this, selectedScore)
            }
            ivScore5.setDebouncedClick {
                selectedScore = 5
                bindScores(context, this, selectedScore)
            }

            // Dismisses first, then reports false to onResult, meaning no rating was submitted.
            ivClose.setDebouncedClick {
                dismiss()
                onResult?.invoke(false)
            }

            tvCommit.setDebouncedClick(
                RateDialogClickAction(this@AppScoreDialog)
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also {
            // Set in onCreateDialog so that the slide style applies before the dialog is first
            // shown.
            it.window?.attributes?.windowAnimations = R.style.BottomDialogAnimation
        }

    fun createScaleAnimation(
        index: Int,
        binding: RatingDialogBinding
    ) = ScaleAnimation(
        0F, 1F,
        0F, 1F,
        Animation.RELATIVE_TO_SELF, 0.5F,
        Animation.RELATIVE_TO_SELF, 0.5F
    ).apply {
        duration = 300
        // This equals 200 * index, so star 1 starts at 200 ms and star 5 at 1000 ms. With 300 ms
        // each, star 5 ends at 1300 ms.
        startOffset = 300L * index - index * 100

        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) = Unit
            override fun onAnimationEnd(animation: Animation?) {
                // Star 5 has the largest offset and the same duration, so it ends last. Enabling
                // waits another 1000 ms, about 2300 ms after the animations start.
                if (index == 5) {
                    binding.flRoot.postDelayed({ setStarsEnabled(binding, true) }, 1000)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) = Unit
        })
    }

    companion object {
        @JvmStatic
        fun setStarsEnabled(ui: RatingDialogBinding, enabled: Boolean) {
            ui.ivScore1.isEnabled = enabled
            ui.ivScore2.isEnabled = enabled
            ui.ivScore3.isEnabled = enabled
            ui.ivScore4.isEnabled = enabled
            ui.ivScore5.isEnabled = enabled
        }

        /**
         * Star k shows collect when score > k-1, so score 3 fills stars 1–3 and empties 4–5. Every
         * call also enables commit and recolours it c1.
         */
        private fun bindScores(context: Context, binding: RatingDialogBinding, score: Int) {
            binding.ivScore1.setImageResource(
                if (score > 0) R.drawable.collect else R.drawable.uncollect
            )
            binding.ivScore2.setImageResource(
                if (score > 1) R.drawable.collect else R.drawable.uncollect
            )
            binding.ivScore3.setImageResource(
                if (score > 2) R.drawable.collect else R.drawable.uncollect
            )
            binding.ivScore4.setImageResource(
                if (score > 3) R.drawable.collect else R.drawable.uncollect
            )
            binding.ivScore5.setImageResource(
                if (score > 4) R.drawable.collect else R.drawable.uncollect
            )

            binding.tvCommit.run {
                isEnabled = true
                setTextColor(ContextCompat.getColor(context, R.color.c1))
            }
        }
    }
}
