// Stand-in for Play Core's in-app update (com.google.android.play:app-update): makes the manager.
package com.google.android.play.core.appupdate

import android.content.Context

object AppUpdateManagerFactory {
    @JvmStatic
    fun create(context: Context) = AppUpdateManager()
}
