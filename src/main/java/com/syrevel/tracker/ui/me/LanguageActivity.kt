package com.syrevel.tracker.ui.me

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.RecyclerBinding
import app.callback.PayloadCallback
import app.config2.AppConfig
import app.list.LanguageAdapter
import app.locale.LocaleUtils
import app.location.permission.setupToolbar
import app.map.BaseActivity
import app.util.setDividerDrawable
import com.phonetracker.location.share.R
import com.syrevel.tracker.ui.MainActivity

/**
 * The app's languages; a tap on one (PayloadCallback) chooses it, saves it and starts the app
 * again from the main screen so every screen shows it.
 */
class LanguageActivity : BaseActivity<RecyclerBinding>() {

    private val languageAdapter = LanguageAdapter(LocaleUtils.languageValues)

    var selectedLanguage: String = ""
        set(value) {
            if (value == field) return
            field = value
            AppConfig.chosenLanguage = value
            AppConfig.store.put(value, "choose_language")
            LocaleUtils.cachedLanguage = null
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }

    override fun createBinding(): ViewBinding =
        DataBindingUtil.setContentView<RecyclerBinding>(this, R.layout.activity_language)

    override fun initView() {
        val mainColor = ContextCompat.getColor(this, R.color.c1_1)
        applyStatusBar(this, mainColor)
        binding.root.setupToolbar(title = R.string.setting_language, backgroundColor = mainColor, back = { finish() })
        binding.lifecycleOwner = this
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        divider.setDividerDrawable(this)
        binding.setAdapter(divider)
        binding.setLayoutManager(LinearLayoutManager(this))
        binding.setItem(languageAdapter)
        languageAdapter.setOnItemClickListener(PayloadCallback(0, languageAdapter, this))
    }

    override fun initData() {
        val current = LocaleUtils.getLanguage()
        markLanguageInUse(current)
    }

    /** Marks the language in use without choosing it again. */
    private fun markLanguageInUse(language: String) {
        val index = LocaleUtils.languageKeys.indexOf(language)
        if (index >= 0) {
            languageAdapter.selectedPosition = index
            languageAdapter.notifyDataSetChanged()
        }
    }
}
