// Stand-in for Play Core's in-app update (com.google.android.play:app-update): the real manager asks the
// Play Store app, which Robolectric lacks. Written from the app's calls: it answers that no update is
// available, so no update flow starts.
package com.google.android.play.core.appupdate

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateManager internal constructor() {
    private val listeners = mutableListOf<InstallStateUpdatedListener>()

    fun registerListener(listener: InstallStateUpdatedListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: InstallStateUpdatedListener) {
        listeners.remove(listener)
    }

    val appUpdateInfo: Task<AppUpdateInfo>
        get() = Tasks.forResult(AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, emptySet()))

    /** Starts the flow only for an update that is available and allows [options]' type. */
    fun startUpdateFlowForResult(info: AppUpdateInfo, activity: Activity, options: AppUpdateOptions, requestCode: Int): Boolean =
        info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(options.appUpdateType)

    /** Nothing was downloaded, so there is nothing to install. */
    fun completeUpdate(): Task<Void?> = Tasks.forResult(null)
}
