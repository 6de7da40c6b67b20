package com.syrevel.tracker.ui

import ad.AdCenter
import ad.ConsentLauncher
import ad.TcStringChangeListener
import ad.TrafficCallback
import ad.callback.AdCallback
import ad.initializeAdsSuspend
import android.content.Context
import android.content.Intent
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.config2.AppConfig
import app.dispatch.DispatchListener
import base.BaseActivity
import com.anythink.core.api.ATSDK
import com.syrevel.tracker.ad.AdUmpLifecycleObserver
import com.phonetracker.location.share.R
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch

/**
 * The launcher. Asks EU users for ad consent (TopOn's GDPR dialog, whose dismissal calls [initAd]),
 * then shows the open ad; when it is closed, fails or none is allowed, goes on to the main screen.
 * Opened again on a return to the foreground (extra `key_from` = `value_from_foreground`), it only
 * shows the open ad and closes.
 */
class SplashActivity : BaseActivity<ViewBinding>() {

    /** The open ad's progress and end. */
    class AdLoadListener(private val activity: SplashActivity) : AdCallback {
        override fun onProgress(progress: Float) {
            activity.findViewById<ProgressBar>(R.id.pb_splash)?.progress = (progress * 100).toInt()
        }

        override fun onDisplayed(native: Boolean) {
        }

        override fun onFinished() {
            activity.goOn()
        }

        override fun onFailed() {
            activity.goOn()
        }
    }

    private var done = false

    private val fromForeground get() = intent.getStringExtra("key_from") == "value_from_foreground"

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_splash, null, false)
        return ViewBinding { root }
    }

    override fun initView() {
    }

    override fun initData() {
        if (fromForeground) {
            // The open ad was already allowed and loaded by the return to the foreground.
            lifecycleScope.launch { AdCenter.showOpenScene(this@SplashActivity, AdLoadListener(this@SplashActivity)) }
            return
        }
        lifecycleScope.launch {
            // 0 until TopOn has told whether this is EU traffic; then 1 (EU) or 2.
            if (AppConfig.adIsUmp == 0) {
                suspendCoroutine<Boolean?> { ATSDK.checkIsEuTraffic(this@SplashActivity, TrafficCallback(it)) }
            }
            if (AppConfig.adIsUmp == 1) {
                ATSDK.showGDPRConsentDialog(this@SplashActivity, DispatchListener(this@SplashActivity, 0))
            } else {
                initAd()
            }
        }
    }

    /** After consent: keeps the consent in step, starts the ad layer and shows the open ad. */
    fun initAd() {
        // A new TC string (the consent form's answer) syncs the consent again while this screen lives.
        val preferences = getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
        val tcStringListener = TcStringChangeListener { ConsentLauncher(this, preferences).invoke() }
        preferences.registerOnSharedPreferenceChangeListener(tcStringListener)
        lifecycle.addObserver(AdUmpLifecycleObserver(preferences, tcStringListener))
        ConsentLauncher(this, getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)).invoke()
        lifecycleScope.launch {
            launch { initializeAdsSuspend() }
            if (AdCenter.loadOpenScene("[show] ")) {
                AdCenter.showOpenScene(this@SplashActivity, AdLoadListener(this@SplashActivity))
            } else {
                goOn()
            }
        }
    }

    /** Once: the main screen, unless this splash only showed the foreground-return ad; then closes. */
    fun goOn() {
        if (done) return
        done = true
        if (!fromForeground) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
