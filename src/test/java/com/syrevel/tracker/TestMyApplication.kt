package com.syrevel.tracker

import com.blankj.utilcode.util.Utils

/**
 * The application Robolectric runs in place of [MyApplication]. It stands in for utilcode's init
 * provider, which the library's manifest declares and a device build merges: this build merges no
 * library manifest, so Utils is initialised here, before the app's own start, as the provider does.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        Utils.init(this)
        super.onCreate()
    }
}
