/*
 * Resolves foreground location permission and reports it to onResult as an ApiResult. A grant that
 * already exists is reported at once with no prompt, checking "always" before while-in-use. After
 * two or more recorded denials, it shows LocationPermissionDialog, whose action opens the app
 * settings. On that path the result is read when the dialog is dismissed. Otherwise it calls the
 * system request and reads the grant state as soon as that call returns. The dialog is stored in
 * checker.permissionDialog, as in the background flow.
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

suspend fun requestForegroundPermission(
    checker: LocationPermissionChecker,
    activity: FragmentActivity,
    onResult: ((ApiResult) -> Unit)?
) {
    if (MapLocator.isAlwaysPermitted()) {
        onResult?.invoke(ApiResult.always)
        return
    }

    if (MapLocator.isWhileInUsePermitted()) {
        onResult?.invoke(ApiResult.whileInUse)
        return
    }

    // Instead of asking again, show a dialog that leads to the app settings
    if (AppConfig.locPermissionDeniedCount >= 2) {
        // The dialog is launched in the held activity's lifecycleScope, so this function returns
        // before the user answers. If activityRef is null or cleared, onResult is not called on
        // this path.
        checker.activityRef?.get()?.let { act ->
            act.lifecycleScope.launch {
                val dialog = LocationPermissionDialog {
                    val intent = checker.buildAppSettingsIntent(act)
                    checker.permissionLauncher.launch(intent)
                }
                checker.permissionDialog = dialog
                dialog.showWithListener(act.supportFragmentManager, object : OnDismissListener {
                    override fun dismiss() {
                        when {
                            // The same order applies as for an immediate answer: "always" is
                            // reported first, then while-in-use, and otherwise denied.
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
        }
        return
    }

    // Unlike the dialog path, this uses the activity parameter. The checks below read the state
    // after the call returns; for example, a user who picks while-in-use yields
    // ApiResult.whileInUse.
    MapLocator.requestLocationPermission(activity)
    when {
        MapLocator.isAlwaysPermitted() -> onResult?.invoke(ApiResult.always)
        MapLocator.isWhileInUsePermitted() -> onResult?.invoke(ApiResult.whileInUse)
        else -> onResult?.invoke(ApiResult.denied)
    }
}

/** [requestForegroundPermission] as a coroutine body, for lifecycleScope.launch. */
class ForegroundPermissionCoroutine(
    private val activity: FragmentActivity,
    private val checker: LocationPermissionChecker,
    private val onResult: ((ApiResult) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = requestForegroundPermission(checker, activity, onResult)
}
