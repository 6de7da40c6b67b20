package app.update

import app.location.permission.AppUpdater
import app.location.permission.startAppUpdate
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Answer of the Play update check: starts the in-app update flow, at most [maxStarts] times, when an
 * update of the updater's type is available. Null (the check failed) starts nothing.
 */
class UpdateLauncher(private val updater: AppUpdater, private val maxStarts: Int) : (Any?) -> Unit {
    private var starts = 0

    override fun invoke(result: Any?) {
        val info = result as? AppUpdateInfo ?: return
        if (starts >= maxStarts) return
        if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) return
        if (!info.isUpdateTypeAllowed(updater.updateType)) return
        starts++
        // Not tied to the activity: the update screen closes as soon as the check is started.
        CoroutineScope(Dispatchers.Main).launch { startAppUpdate(updater, info) }
    }
}

/** Makes the updater's update-flow listener: its [UpdateLauncher]. */
class UpdateFlowListenerFactory(private val updater: AppUpdater) : () -> ((Any?) -> Unit) {
    override fun invoke(): (Any?) -> Unit = updater.updateLauncher
}
