// Stand-in for Play Core's in-app update (com.google.android.play:app-update): the two update types.
package com.google.android.play.core.install.model

object AppUpdateType {
    const val FLEXIBLE = 0
    const val IMMEDIATE = 1
}
