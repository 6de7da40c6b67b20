// Stand-in for Play Core's in-app update (com.google.android.play:app-update): a download's state.
package com.google.android.play.core.install

class InstallState(private val status: Int) {
    fun installStatus() = status
}
