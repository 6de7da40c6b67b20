/*
 * Base activity for map screens that applies the app language to the context on attach and on
 * every configuration change, and logs an index_show event on each creation.
 */
package app.map

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.ads.StatsLogger
import app.locale.LocaleUtils

abstract class BaseActivity<T : ViewBinding> : base.BaseActivity<T>() {

    final override fun attachBaseContext(newBase: Context) {
        // Falls back to the unmodified context when applyLanguage returns null.
        super.attachBaseContext(LocaleUtils.applyLanguage(newBase) ?: newBase)
        // 绑定应用语言
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        LocaleUtils.applyLanguage(this)
        super.onConfigurationChanged(newConfig)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatsLogger.logEventWithSubBehavior("index_show")
    }

}
