package app.location.permission

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

// InstallStateUpdatedListener for update download state changes.
class InstallStateListener(private val updater: AppUpdater) : InstallStateUpdatedListener {
  override fun onStateUpdate(state: InstallState) {
    // Only the DOWNLOADED status acts. Progress and every other status are ignored.
    if (state.installStatus() == InstallStatus.DOWNLOADED) {
      // This check shares lastCheckTime with the update check. A download that finishes within 300
      // ticks of the last stamp is skipped, and the listener stays registered.
      if (AppUpdater.isThrottled(updater)) return
      // The update is downloaded: stop listening and install it.
      updater.updateManager?.unregisterListener(updater.installStateListener.value)
      // Called after unregistering, so this listener gets no further state updates during the
      // install.
      updater.updateManager?.completeUpdate()
    }
  }
}
