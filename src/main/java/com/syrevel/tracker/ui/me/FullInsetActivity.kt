/*
 * Shows an ad container handed over through the static pendingAd slot, with a close control that
 * stays disabled during a countdown. initView takes the container and clears the slot, or finishes
 * at once when there is none. A timer then lowers seconds on the main thread until it reaches
 * zero, when the timer stops, closing is set and the close control is enabled. onKeyDown reads
 * closing and the container's allowBack, and onDestroy destroys the container and stops the timer.
 */
package com.syrevel.tracker.ui.me

import android.view.KeyEvent
import androidx.core.content.ContextCompat
import app.ads3.AdContainer
import base.BaseActivity
import app.binding.ProfileCardBinding
import com.phonetracker.location.share.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.TimerUtils
import app.util.setGroupDebouncedClick

class FullInsetActivity : BaseActivity<ProfileCardBinding>() {

    override fun createBinding(): ProfileCardBinding {
        return ProfileCardBinding.inflate(layoutInflater)
    }

    @JvmField val timerLazy = lazy(TimerFactory)
    private val timer by timerLazy

    @JvmField var seconds: Int = 4
    @JvmField var closing: Boolean = false
    private var ad: AdContainer? = null

    override fun initView() {
        applyStatusBar(this, ContextCompat.getColor(this, R.color.c3))
        val container = pendingAd
        if (container == null) {
            finish()
            return
        }
        ad = container
        // Clearing the slot keeps a later instance from showing the same container again.
        pendingAd = null
        container.show(this, binding.footerLayout)
        binding.infoLayout.setGroupDebouncedClick {
            finish()
        }
        binding.nameView.text = "${seconds}s"
        binding.infoLayout.isEnabled = false
        timer.startExecutor(0, 1000) {
            this@FullInsetActivity.launch(Dispatchers.Main) {
                // Starting from 4, the fourth tick brings seconds to 0, so the label keeps its
                // last text "1s" while the control becomes enabled.
                if (--seconds == 0) {
                    timer.stop()
                    closing = true
                    binding.infoLayout.isEnabled = true
                    return@launch
                }
                binding.nameView.text = "${seconds}s"
            }
        }
    }

    override fun initData() {
        // Empty
    }

    override fun onDestroy() {
        super.onDestroy()
        ad?.destroy()
        ad = null
        timer.stop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val isDown = keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
        // While the ad does not allow leaving, the back key is swallowed
        return if (!closing && isDown) {
            ad?.allowBack != true || super.onKeyDown(keyCode, event)
        } else super.onKeyDown(keyCode, event)
    }

    private object TimerFactory : Function0<TimerUtils> {
        override fun invoke(): TimerUtils {
            return TimerUtils()
        }
    }

    companion object {
        var pendingAd: AdContainer? = null
    }
}
