/*
 * Second of two friend-location instruction pages, using the same BaseActivity hooks: the binding
 * from createBinding is used by initView for status bar, toolbar and listener, and loadBanner
 * loads the usage banner.
 */
package com.syrevel.tracker.ui.instructions

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import base.BaseActivity
import com.phonetracker.location.share.R
import app.binding.BannerFriendLocation2Binding
import placement.BannerPlacement
import app.location.permission.setupToolbar

class InstructionsFriendLocation2Activity : BaseActivity<BannerFriendLocation2Binding>() {

    override fun initView() {
        applyStatusBar(this, ContextCompat.getColor(this, R.color.c1))
        // The title joins the localized label with a fixed step suffix, so it reads as that label
        // followed by (2/2).
        binding.root.setupToolbar(
            str = getString(R.string.pt999_use_btn_look) + "(2/2)",
            back = {
                finish()
            }
        )
        // A lifecycle owner lets LiveData in the layout's expressions refresh while the screen is
        // active.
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
    }

    override fun createBinding(): ViewBinding {
        return DataBindingUtil.setContentView<BannerFriendLocation2Binding>(this, R.layout.activity_instructions_friend_location2)
    }

    class Listener(@JvmField val `this$0`: InstructionsFriendLocation2Activity) {

    }
}
