/*
 * Hosts the activity_demo screen with an about toolbar that closes the activity, and exposes a
 * DemoListener to the layout through data binding. scanLauncher forwards each barcode scan result
 * to a new DispatchListener built from this activity and 9.
 */
package com.syrevel.tracker.ui

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding.DemoActivityBinding
import app.dispatch.DispatchListener
import app.location.permission.setupToolbar
import app.map.BaseActivity
import com.phonetracker.location.share.R
import com.journeyapps.barcodescanner.ScanContract

class DemoActivity : BaseActivity<DemoActivityBinding>() {


    /**
     * Registering in a field initializer runs during construction, before the activity is started,
     * as the Activity Result API requires.
     */
    val scanLauncher = registerForActivityResult(ScanContract()) { DispatchListener(this,9).onActivityResult(it) }


    class DemoListener(@JvmField val `this$0`: DemoActivity) {

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun initView() {
        // The same colour is used for the status bar and the toolbar background.
        val props= ContextCompat.getColor(this, R.color.c1_1)
        applyStatusBar(this, props)
        binding.root.setupToolbar(R.string.pt999_mine_about, backgroundColor = props, back = {
            finish()
        })
        binding.setLifecycleOwner(this)
        binding.activity=DemoListener(this)
    }

    override fun initData() {


    }

    override fun createBinding(): DemoActivityBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_demo)
    }
}
