/*
 * Shows an update prompt built from an UpdateInfo read from the intent extras under
 * "SystemVersionBean". initView derives externalUpdate and forceUpdate from it and formats the
 * title and content. It sets interceptKeyBack when either flag holds, and onKeyDown uses that flag
 * for back presses. onResume finishes the screen when a stored stop flag is true.
 */
package com.syrevel.tracker.ui.me

import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import app.binding.UpdateBinding
import com.phonetracker.location.share.R
import app.location.permission.CloneDetector
import api.model.UpdateInfo

class UpdateActivity : BaseActivity<UpdateBinding>() {

    override fun createBinding(): UpdateBinding =
        DataBindingUtil.setContentView(this, R.layout.activity_update)

    @JvmField
    var updateInfo: UpdateInfo? = null

    /** A move to a new package: the update is a download or store link, not the in-app update. */
    @JvmField
    var externalUpdate = false

    @JvmField
    var forceUpdate = false
    private var interceptKeyBack = false

    override fun initView() {
        updateInfo = intent?.extras?.getParcelable("SystemVersionBean")
        // With no UpdateInfo the existing value, false, is kept; otherwise both newPackage and
        // newClass must be non-empty.
        externalUpdate = updateInfo?.let { it.newPackage.orEmpty().isNotEmpty() && it.newClass.orEmpty().isNotEmpty() } ?: externalUpdate
        forceUpdate = updateInfo?.forceUpdate == 1
        binding.lifecycleOwner = this
        binding.activity = UpdateCallback(this)
        val version = updateInfo?.versionNumber ?: 0L
        var sof = version.toString()
        try {
            val it = version.toString()
            // The digit pairs at positions 3–4, 5–6 and 7–8 become three parts with leading zeros
            // dropped, so 2401020305 gives "V.1.2.3". A number shorter than eight digits throws,
            // the exception is caught, and the raw digits stay as the title.
            sof = "V." + it.substring(2, 4).toInt() + "." + it.substring(4, 6)
                .toInt() + "." + it.substring(6, 8).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.title = sof
        binding.content = updateInfo?.content?.replace("\\n", "\n") ?: ""
        interceptKeyBack = externalUpdate || forceUpdate
        binding.visible = interceptKeyBack
    }

    override fun initData() {
        // Unused
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // For a back key-down the result is interceptKeyBack itself, and super is not called.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) interceptKeyBack
        else super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        if (CloneDetector.settings?.getBoolean("key_stop_used_app", false) == true) {
            finish()
        }
    }

    class UpdateCallback(@JvmField val `this$0`: UpdateActivity) {

    }

    private companion object {
        const val DEFAULT_FLAG = 0
    }
}
