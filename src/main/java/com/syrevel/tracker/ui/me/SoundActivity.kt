package com.syrevel.tracker.ui.me

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.ads3.AdContainer
import app.binding.ProfileCardBinding
import app.util.setGroupDebouncedClick
import base.BaseActivity
import com.phonetracker.location.share.R

/**
 * The full-screen native ad shown as the app-open ad. The ad comes through [pendingAd]; closing
 * the screen releases it, which lets the start go on.
 */
class SoundActivity : BaseActivity<ProfileCardBinding>() {

    private var ad: AdContainer? = null

    override fun createBinding(): ViewBinding = ProfileCardBinding.inflate(layoutInflater)

    override fun initView() {
        applyStatusBar(this, ContextCompat.getColor(this, R.color.c3))
        val container = pendingAd
        if (container == null) {
            finish()
            return
        }
        ad = container
        pendingAd = null
        container.show(this, binding.footerLayout)
        binding.nameView.text = getString(R.string.screens_ad_close)
        binding.infoLayout.setGroupDebouncedClick {
            finish()
        }
    }

    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        ad?.release()
        ad = null
    }

    companion object {
        var pendingAd: AdContainer? = null
    }
}
