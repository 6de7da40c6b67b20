/*
 * Shows a web page whose address and toolbar title arrive as the intent extras "url" and "title",
 * with a progress bar that follows the page load. createBinding inflates activity_web as the
 * content view, and initView wires up the toolbar, the two WebView clients and the load. Any
 * Throwable raised during that setup is sent to Crashlytics and printed instead of crashing the
 * screen.
 */
package com.syrevel.tracker.ui

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import app.binding.WebViewBinding
import app.location.permission.setupToolbar
import app.map.BaseActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.phonetracker.location.share.R

class ComWebActivity : BaseActivity<WebViewBinding>() {

    override fun initView() {
        try {
            val webView = binding.webView
            // A missing title falls back to an empty string, while a missing url leaves the page
            // unloaded.
            val pageTitle = intent.getStringExtra("title") ?: ""
            val pageUrl = intent.getStringExtra("url")
            binding.root.setupToolbar(
                str = pageTitle,
                back = { finish() }
            )
            binding.setLifecycleOwner(this)
            // A plain WebViewClient keeps link clicks inside this WebView instead of handing them
            // to an external browser.
            binding.webView.webViewClient = WebViewClient()
            binding.webView.webChromeClient = ProgressChromeClient()
            pageUrl?.let { webView.loadUrl(it) }
        } catch (e: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    override fun initData() {
    }

    override fun createBinding(): WebViewBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_web)
    }

    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // newProgress runs from 0 to 100 and is copied straight to the bar, so 40 sets the bar
            // to 40.
            binding.progressBar.progress = newProgress
        }
    }

}
