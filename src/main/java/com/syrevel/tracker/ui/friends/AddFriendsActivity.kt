package com.syrevel.tracker.ui.friends

import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import api.model.FriendItem
import app.binding.AddFriendsBinding
import app.config2.AppConfig
import app.list.FriendsAdapter
import app.location.permission.setupToolbar
import app.map.BaseActivity
import app.tracker.route.LiveDataObserver
import app.tracker.viewmodel.FriendsViewModel
import app.util.dpToPx
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.phonetracker.location.share.R
import java.net.URLEncoder
import placement.BannerPlacement

/**
 * Adding friends: my location code and its QR code (which a friend's scanner reads as
 * `locode=…&name=…`), sharing the code under my name, and the friends I follow.
 */
class AddFriendsActivity : BaseActivity<AddFriendsBinding>() {

    private val model: FriendsViewModel by viewModels()
    private val friendsAdapter = FriendsAdapter("friend")

    override fun createBinding(): ViewBinding =
        DataBindingUtil.setContentView<AddFriendsBinding>(this, R.layout.activity_add_friends)

    override fun initView() {
        val mainColor = ContextCompat.getColor(this, R.color.c1_1)
        applyStatusBar(this, mainColor)
        binding.root.setupToolbar(title = R.string.map_add_friends, backgroundColor = mainColor, back = { finish() })
        binding.lifecycleOwner = this
        binding.setHandler(FriendsActivityRef(this))
        binding.setModel(model)
        binding.setItem(friendsAdapter)
        binding.setLayoutManager(LinearLayoutManager(this))
        friendsAdapter.showAddFriends = false
        friendsAdapter.showFunMenu(this)
        val user = AppConfig.initBean
        val code = user?.code.orEmpty()
        binding.root.findViewById<TextView>(R.id.tv_code).text = code
        binding.nameEdit.setup(R.drawable.shape_icv_et_bg_normal, user?.getDisplayName())
        if (code.isNotEmpty()) {
            val content = "action=share&locode=$code&name=" + URLEncoder.encode(user?.getDisplayName().orEmpty(), "utf-8")
            val size = dpToPx(160)
            binding.avatar.setImageBitmap(BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, size, size))
        }
    }

    override fun initData() {
        model.sharedList.observe(this, LiveDataObserver(1) { list ->
            @Suppress("UNCHECKED_CAST")
            val friends = list as List<FriendItem>?
            model.emptyState.value = friends.isNullOrEmpty()
            friendsAdapter.submitList(friends, null)
        })
        model.getSharedList()
    }

    override fun loadBanner() {
        binding.bannerView.loadAd(this, BannerPlacement.USE_BANNER)
    }

    /** The screen's two buttons: show or hide my QR code, and share my code under the name typed. */
    class FriendsActivityRef(private val activity: AddFriendsActivity) {
        fun qrClick() {
            val qr = activity.binding.avatar
            qr.visibility = if (qr.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        fun shareClick() {
            val name = activity.binding.nameEdit.getText().ifEmpty { AppConfig.initBean?.getDisplayName().orEmpty() }
            LocationShareActivity.shareText(activity, name)
        }
    }
}
