package com.syrevel.tracker.ui.me

import app.notification.NotificationHelper2
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import app.binding.AuthorityItemBinding
import app.location.permission.setupToolbar
import app.map.BaseActivity
import app.permission.PermissionHelper
import com.phonetracker.location.share.R

/**
 * Permissions: the row's check mark shows whether the app may notify; a tap asks for it
 * (ManageAccessRequest).
 */
class AuthorityManageActivity : BaseActivity<AuthorityItemBinding>() {

    /** Made with the activity, since it registers for the settings screen's result. */
    @JvmField
    val permissionHelper: PermissionHelper? = PermissionHelper(this)

    override fun createBinding(): ViewBinding =
        DataBindingUtil.setContentView<AuthorityItemBinding>(this, R.layout.activity_authority_manage)

    override fun initView() {
        val mainColor = ContextCompat.getColor(this, R.color.c1_1)
        applyStatusBar(this, mainColor)
        binding.root.setupToolbar(title = R.string.setting_permissions, backgroundColor = mainColor, back = { finish() })
        binding.lifecycleOwner = this
        binding.setActivity(ManageActivityRef(this))
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        val granted = NotificationHelper2.areNotificationsEnabled(this)
        binding.ivCheck.visibility = if (granted) View.VISIBLE else View.INVISIBLE
    }

    class ManageActivityRef(@JvmField val host: AuthorityManageActivity)
}
