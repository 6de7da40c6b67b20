/*
 * Asks the user to upgrade location access to "always" and reports the outcome to onResult as an
 * ApiResult. If "always" is already granted, it reports at once and shows no dialog. Otherwise
 * LocationPermissionDialog is shown. Its action either opens the app settings through
 * checker.permissionLauncher or asks the system directly. The final result is read only when the
 * dialog is dismissed. checker.permissionDialog keeps the dialog so the action can close it after
 * a successful request.
 */
package app.location.permission

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.StatsLogger
import app.config2.AppConfig
import app.dialog2.LocationPermissionDialog
import app.maps.MapMr as MapLocator
import base.OnDismissListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.permission.ApiResult

fun backgroundPermissionCoroutine(
    checker: LocationPermissionChecker,
    activity: FragmentActivity,
    onResult: ((ApiResult) -> Unit)?
) {
    if (MapLocator.isAlwaysPermitted()) {
        onResult?.invoke(ApiResult.always)
        return
    }
    // The action uses the activity held by checker.activityRef, not the activity parameter, and
    // does nothing if that reference is null or cleared.
    val dialog = LocationPermissionDialog {
        checker.activityRef?.get()?.let { act ->
            act.lifecycleScope.launch {
                // The system prompt is skipped in favour of app settings when while-in-use is
                // already granted or after two or more recorded denials. For example, a count of 2
                // goes to settings and a count of 1 asks directly.
                if (MapLocator.isWhileInUsePermitted() || AppConfig.locPermissionDeniedCount >= 2) {
                    val intent = checker.buildAppSettingsIntent(act)
                    checker.permissionLauncher.launch(intent)
                } else {
                    MapLocator.requestLocationPermission(act)
                    // The grant is read after the request call returns. If "always" is still
                    // missing, the flow falls back to the settings screen.
                    if (MapLocator.isAlwaysPermitted()) {
                        checker.permissionDialog?.dismissSafely()
                    } else {
                        val intent = checker.buildAppSettingsIntent(act)
                        checker.permissionLauncher.launch(intent)
                    }
                }
            }
        }
    }
    checker.permissionDialog = dialog
    // The outcome is checked from the strongest grant down: "always", then while-in-use, and
    // anything else is reported as denied.
    dialog.showWithListener(activity.supportFragmentManager, object : OnDismissListener {
        override fun dismiss() {
            when {
                MapLocator.isAlwaysPermitted() -> {
                    StatsLogger.logEventWithSubBehavior(
                        "permwindow_suc",
                        "type" to "back"
                    )
                    onResult?.invoke(ApiResult.always)
                }

                MapLocator.isWhileInUsePermitted() -> {
                    StatsLogger.logEventWithSubBehavior(
                        "permwindow_suc",
                        "type" to "front"
                    )
                    onResult?.invoke(ApiResult.whileInUse)
                }

                else -> onResult?.invoke(ApiResult.denied)
            }
        }
    })
}

/** [backgroundPermissionCoroutine] as a coroutine body, for lifecycleScope.launch. */
class BackgroundPermissionCoroutine(
    private val activity: FragmentActivity,
    private val checker: LocationPermissionChecker,
    private val onResult: ((ApiResult) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = backgroundPermissionCoroutine(checker, activity, onResult)
}
