/*
 * Runs the app's startup dialogs one at a time from a shared queue of dialog types. Each
 * processQueue call takes one entry; most branches hand off to a dialog or request and return,
 * leaving the next step to later callers such as the resume and share-code tasks, while a step
 * with nothing to show calls processQueue again at once. pendingTasks starts as a copy of
 * defaultQueue, so the default order itself is never drained.
 */
package app.dialog

import app.config2.AppConfig
import app.context.AppContextProvider
import api.tracker.CommonRequest
import app.notification.NotificationHelper2
import com.syrevel.tracker.ui.MainActivity
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.launch

object DialogTaskRunner {

    /**
     * Read and cleared by ResumeDialogTask, which advances the queue only when this is set.
     */
    @kotlin.jvm.JvmField
    internal var busy: Boolean = false

    @kotlin.jvm.JvmField
    internal var pendingTasks: LinkedBlockingDeque<DialogType>? = null

    @kotlin.jvm.JvmField
    internal val defaultQueue: Lazy<LinkedBlockingDeque<DialogType>> =
        lazy(DefaultTaskQueueSupplier)

    suspend fun processQueue(activity: MainActivity) {

        // An existing but empty queue means the sequence is finished; only a fresh copy, as
        // HomeDialogInitTask makes, restarts it.
        val queue = pendingTasks
        if (queue != null && queue.size == 0) {
            return
        }

        if (pendingTasks == null) {
            pendingTasks = LinkedBlockingDeque<DialogType>(defaultQueue.value)
        }

        val tasks = pendingTasks ?: return

        val task = tasks.poll() ?: return

        when (task.name) {
            DialogType.SHARE_CODE_LINK.name -> {
                AppDialogImpl.handleShareCodeLink(activity)
                return
            }

            DialogType.PUSH.name -> {
                AppDialogImpl.handlePushIntent(activity.intent, activity)
                return
            }

            DialogType.SHARE_CODE_COPY.name -> {
                AppDialogImpl.handleShareCodeCopy(activity)
                return
            }

            DialogType.NOTIFICATION_PERMISSION.name -> {
                // Already granted: there is nothing to ask, so move straight to the next entry.
                if (NotificationHelper2.isPermissionGranted(activity)) {
                    processQueue(activity)
                    return
                }

                val helper = activity.notificationHelper
                if (helper != null) {
                    val callback = PermissionCallback(activity)

                    if (NotificationHelper2.isPermissionGranted(AppContextProvider.getAppContext())) {
                        callback.invoke(true)
                        return
                    }

                    val currentActivity = helper.activity
                    // With no live activity to prompt in, the step ends without advancing.
                    if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
                        return
                    }

                    helper.callback = callback

                    // After two recorded denials the system prompt is skipped and the callback
                    // gets false directly.
                    if (AppConfig.notificationPermissionDeniedCount >= 2) {
                        callback.invoke(false)
                    } else {
                        helper.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                    }
                } else {
                    AppDialogImpl.notifyPermissionDialog(activity)
                }
                return
            }

            DialogType.APP_UPDATE.name -> {
                // On first install the update check is skipped and the flag is cleared both in
                // memory and in the store, so this applies once.
                if (AppConfig.firstInstall) {
                    AppConfig.firstInstall = false
                    AppConfig.store.put(false, "com_first_install")
                    processQueue(activity)
                    return
                }

                CommonRequest.getUpdateVersion(ConfigCallback(activity))
                return
            }

            DialogType.APP_RATING.name -> {
                AppDialogImpl.handleRating(activity)
                return
            }

            DialogType.BATTERY.name -> {
                activity.launch { AppDialogLaunchTask.handleBattery(activity) }
                return
            }

            // Final entry; it takes no action, after which the queue is empty.
            DialogType.APP_DIALOG.name -> {
                return
            }
        }
    }

    /**
     * Builds the default order once, on first access of defaultQueue.
     */
    object DefaultTaskQueueSupplier : Function0<LinkedBlockingDeque<DialogType>> {
        override fun invoke(): LinkedBlockingDeque<DialogType> {
            return LinkedBlockingDeque<DialogType>().apply {
                add(DialogType.SHARE_CODE_LINK)
                add(DialogType.PUSH)
                add(DialogType.SHARE_CODE_COPY)
                add(DialogType.NOTIFICATION_PERMISSION)
                add(DialogType.APP_UPDATE)
                add(DialogType.APP_RATING)
                add(DialogType.BATTERY)
                add(DialogType.APP_DIALOG)
            }
        }
    }
}
