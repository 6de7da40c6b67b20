/*
 * Second of two my-location sharing instruction pages: createBinding sets the layout as content,
 * initView styles the status bar, adds a toolbar that finishes on back and binds a handler, and
 * loadBanner loads the usage banner.
 */
package com.syrevel.tracker.ui.instructions

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.phonetracker.location.share.R
import app.binding.BaseMyLocationBinding
import placement.BannerPlacement
import app.location.permission.setupToolbar

class InstructionsMyLocation2Activity : BaseActivity<BaseMyLocationBinding>() {

    override fun initView() {
        applyStatusBar(this, ContextCompat.getColor(this, R.color.c1))
        // The title is the share label followed by (2/2), marking the second step.
        binding.root.setupToolbar(
            str = getString(R.string.pt999_use_btn_share) + "(2/2)",
            back = {
                finish()
            }
        )
        binding.lifecycleOwner = this
        // This binding exposes the listener through setHandler, and its banner view is named
        // banner.
        binding.setHandler(Listener(this))
    }

    override fun initData() {
    }

    override fun loadBanner() {
        binding.banner.loadAd(
            this,
            BannerPlacement.USE_BANNER,
        )
    }

    override fun createBinding(): ViewBinding {
        return DataBindingUtil.setContentView<BaseMyLocationBinding>(this, R.layout.activity_instructions_my_location2)
    }

    class Listener(@JvmField val `this$0`: InstructionsMyLocation2Activity) {

    }
}
