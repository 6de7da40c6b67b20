/*
 * First of two my-location sharing instruction pages: initView relies on the binding that
 * createBinding set as content to style the status bar, show a toolbar that finishes on back and
 * bind a handler, while loadBanner loads the usage banner.
 */
package com.syrevel.tracker.ui.instructions

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.phonetracker.location.share.R
import app.binding.BaseMyLocationActivityBinding
import placement.BannerPlacement
import app.location.permission.setupToolbar

class InstructionsMyLocationActivity : BaseActivity<BaseMyLocationActivityBinding>() {

    override fun initView() {
        applyStatusBar(this, ContextCompat.getColor(this, R.color.c1))
        // The share label plus (1/2) marks the first of the two sharing pages.
        binding.root.setupToolbar(
            str = getString(R.string.pt999_use_btn_share) + "(1/2)",
            back = {
                finish()
            }
        )
        // A lifecycle owner lets LiveData referenced by the layout update while the activity is
        // active.
        binding.lifecycleOwner = this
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
        return DataBindingUtil.setContentView<BaseMyLocationActivityBinding>(this, R.layout.activity_instructions_my_location)
    }

    class Listener(@JvmField val `this$0`: InstructionsMyLocationActivity) {

    }
}
