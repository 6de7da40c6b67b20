/*
 * Instruction screen built on BaseActivity: createBinding inflates the layout and sets it as
 * content, and initView depends on that binding to set the status bar colour, a titled toolbar
 * whose back action finishes the activity, and a listener. loadBanner fills the banner view for
 * the usage placement.
 */
package com.syrevel.tracker.ui.instructions

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.phonetracker.location.share.R
import app.binding.BannerInstructionsBinding
import placement.BannerPlacement
import app.ads.StatsLogger
import app.location.permission.setupToolbar

class InstructionsActivity : BaseActivity<BannerInstructionsBinding>() {

    override fun initView() {
        applyStatusBar(this, ContextCompat.getColor(this, R.color.c1))
        binding.root.setupToolbar(
            title = R.string.pt999_home_use_title,
            back = {
                finish()
            }
        )
        // With a lifecycle owner set, LiveData used in the layout's binding expressions updates
        // while the activity is active.
        binding.lifecycleOwner = this
        binding.setListener(Listener(this))
    }

    override fun initData() {
    }

    override fun loadBanner() {
        binding.bannerView.loadAd(
            this,
            BannerPlacement.USE_BANNER,
        )
        // Logged after the banner load request is made, not after the ad actually appears.
        StatsLogger.logEventWithSubBehavior("use_btn_show")
    }

    override fun createBinding(): ViewBinding {
        return DataBindingUtil.setContentView<BannerInstructionsBinding>(this, R.layout.activity_instructions)
    }

    class Listener(@JvmField val `this$0`: InstructionsActivity) {

    }
}
