/*
 * Decides whether to ask the user to exempt the app from battery optimization, then either resumes
 * the dialog queue or shows a BatteryTipDialog. Each early exit calls processQueue; the tip dialog
 * is kept in AppDialogImpl.dialogManager, and declining it resumes the queue, while accepting sets
 * busy and hands a settings Intent to the activity's launcher.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.lifecycle.lifecycleScope
import app.config2.AppConfig
import app.dialog2.BatteryTipDialog
import app.location.permission.ShareListUtils
import com.syrevel.tracker.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppDialogLaunchTask {
    /**
     * 申请电池优化获取后台活跃
     */
    suspend fun handleBattery(activity: MainActivity) {
        if (ShareListUtils.unShareAny()) {
            processQueue(activity)
            return
        }
        // The counter is raised before the dialog shows, so a stored 0 and then 1 each show it and
        // a stored 2 skips it, capping prompts at two.
        val count = AppConfig.batteryCount
        if (count >= 2) {
            processQueue(activity)
            return
        }
        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager.isIgnoringBatteryOptimizations(activity.packageName)) {
            processQueue(activity)
            return
        }
        AppConfig.batteryCount = count + 1
        AppConfig.store.put(AppConfig.batteryCount, "com_battery_count")

        // The dialog is built and shown on the main thread, whatever dispatcher this suspend
        // function was called on.
        withContext(Dispatchers.Main) {
            val dialog = BatteryTipDialog { granted: Boolean ->
                if (granted) {
                    busy = true
                    activity.launcher?.launch(
                        try {
                            val intent = Intent()
                            val powerManager =
                                activity.getSystemService(Context.POWER_SERVICE) as PowerManager
                            // This is checked again at tap time: an already exempt app gets the
                            // general settings list, otherwise the per-package request screen,
                            // which needs the package: URI.
                            if (powerManager.isIgnoringBatteryOptimizations(activity.packageName)
                            ) {
                                //如果已经打开，则打开如下页面
                                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                            } else {
                                //否则，需要打开如下页面调转
                                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                                intent.setData(Uri.parse("package:" + activity.packageName))
                            }
                            intent
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    )
                } else {
                    // Only the declined path resumes the queue from inside this callback.
                    activity.lifecycleScope.launch {
                        processQueue(activity)
                    }
                }
            }
            AppDialogImpl.dialogManager = dialog
            dialog.showDialog(activity.supportFragmentManager)
        }
    }
}
