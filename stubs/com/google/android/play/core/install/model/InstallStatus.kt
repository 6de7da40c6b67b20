// Stand-in for Play Core's in-app update (com.google.android.play:app-update): download states.
package com.google.android.play.core.install.model

object InstallStatus {
    const val DOWNLOADED = 11
}
