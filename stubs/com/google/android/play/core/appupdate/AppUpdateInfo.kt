// Stand-in for Play Core's in-app update (com.google.android.play:app-update): whether an update is
// available and which update types it allows.
package com.google.android.play.core.appupdate

class AppUpdateInfo internal constructor(private val availability: Int, private val allowedTypes: Set<Int>) {
    fun updateAvailability() = availability

    fun isUpdateTypeAllowed(type: Int) = type in allowedTypes
}
