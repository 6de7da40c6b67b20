// Stand-in for Play Core's in-app update (com.google.android.play:app-update): told when a download's
// state changes.
package com.google.android.play.core.install

fun interface InstallStateUpdatedListener {
    fun onStateUpdate(state: InstallState)
}
