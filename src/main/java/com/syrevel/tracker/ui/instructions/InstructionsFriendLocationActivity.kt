/*
 * First of two friend-location instruction pages: createBinding sets the layout as content,
 * initView styles the status bar, adds a back-finishing toolbar and binds a listener, and
 * loadBanner loads the usage banner.
 */
package com.syrevel.tracker.ui.instructions

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.phonetracker.location.share.R
import app.binding.FriendLocationBinding
import placement.BannerPlacement
import app.location.permission.setupToolbar

class InstructionsFriendLocationActivity : BaseActivity<FriendLocationBinding>() {

    override fun initView() {
        applyStatusBar(this, ContextCompat.getColor(this, R.color.c1))
        // The step suffix (1/2) marks this as the first page of the pair.
        binding.root.setupToolbar(
            str = getString(R.string.pt999_use_btn_look) + "(1/2)",
            back = {
                finish()
            }
        )
        binding.lifecycleOwner = this
        binding.setListener(Listener(this))
        // Applies the pending bindings, including the listener just set, right away instead of on
        // the next frame.
        binding.executePendingBindings()
    }

    override fun initData() {
    }

    override fun loadBanner() {
        binding.bannerView.loadAd(
            this,
            BannerPlacement.USE_BANNER,
        )
    }

    override fun createBinding(): ViewBinding {
        return DataBindingUtil.setContentView<FriendLocationBinding>(this, R.layout.activity_instructions_friend_location)
    }

    class Listener(@JvmField val `this$0`: InstructionsFriendLocationActivity) {

    }
}
