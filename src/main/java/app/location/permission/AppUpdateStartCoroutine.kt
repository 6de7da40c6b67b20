/*
 * Starts the Play in-app update flow with the updater's activity, update type and request code,
 * and allows asset pack deletion.
 */
package app.location.permission

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions

// Coroutine that starts the in-app update flow.
suspend fun startAppUpdate(updater: AppUpdater, appUpdateInfo: AppUpdateInfo) {
  try {
    // Nothing starts while updateManager is still null.
    updater.updateManager?.startUpdateFlowForResult(
      appUpdateInfo,
      updater.activity,
    AppUpdateOptions
      .newBuilder(updater.updateType)
      .setAllowAssetPackDeletion(true)
      .build(),
      updater.requestCode,
    )
  } catch (e: IntentSender.SendIntentException) {
    // A send failure is only printed, so the caller gets no signal.
    e.printStackTrace()
  }
}
