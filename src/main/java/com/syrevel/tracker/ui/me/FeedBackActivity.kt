package com.syrevel.tracker.ui.me

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import app.binding.FeedBackBinding
import app.location.permission.setupToolbar
import app.map.BaseActivity
import app.tracker.route.LiveDataObserver
import app.tracker.viewmodel.FeedBackViewModel
import com.blankj.utilcode.util.ToastUtils
import com.phonetracker.location.share.R

/** The feedback form: what to improve and, optionally, how to reach the user. */
class FeedBackActivity : BaseActivity<FeedBackBinding>() {

    private val model: FeedBackViewModel by viewModels()

    fun getViewModel(): FeedBackViewModel = model

    override fun createBinding(): ViewBinding =
        DataBindingUtil.setContentView<FeedBackBinding>(this, R.layout.activity_feed_back)

    override fun initView() {
        val mainColor = ContextCompat.getColor(this, R.color.c1_1)
        applyStatusBar(this, mainColor)
        binding.root.setupToolbar(title = R.string.setting_feedback, backgroundColor = mainColor, back = { finish() })
        binding.lifecycleOwner = this
        binding.setViewModel(model)
        binding.setListener(FeedBackHandler(this))
    }

    override fun initData() {
        // Once the server has the feedback, the screen thanks the user and closes.
        model.submitResult.observe(this, LiveDataObserver(6) { code ->
            if (code == 0) {
                ToastUtils.showShort(R.string.screens_feedback_sent)
                finish()
            }
        })
    }

    class FeedBackHandler(private val activity: FeedBackActivity) {
        fun getActivity(): FeedBackActivity = activity
    }
}
