/*
 * Shows the about screen: initView colours the status bar and toolbar, wires the toolbar back
 * action to finish, and fills two text views, one with the app name from DeviceUtils and one with
 * "V" plus the package's version name. initData does nothing, so all setup happens in initView.
 */
package com.syrevel.tracker.ui.me

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import app.binding.AboutBaseBinding
import com.phonetracker.location.share.R
import app.location.permission.setupToolbar
import app.util2.DeviceUtils

class AboutActivity : BaseActivity<AboutBaseBinding>() {

    override fun createBinding(): AboutBaseBinding =
        DataBindingUtil.setContentView(this, R.layout.activity_about)

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // One colour value is reused for the status bar and the toolbar so that both match.
        val mainColor = ContextCompat.getColor(this, R.color.c1_1)
        applyStatusBar(this, mainColor)
        binding.root.setupToolbar(
            title = R.string.pt999_mine_about,
            backgroundColor = mainColor,
            back = { finish() }
        )
        binding.lifecycleOwner = this
        binding.handler = AboutCallback(this)
        val versionName = DeviceUtils.getAppName(this)
        binding.versionLabel.text = versionName
        // The version name the package gives (the manifest's versionName).
        binding.titleText.text = "V" + packageManager.getPackageInfo(packageName, 0).versionName
    }

    override fun initData() {
        // Unused
    }

    class AboutCallback(@JvmField val `this$0`: AboutActivity) {

    }
}
