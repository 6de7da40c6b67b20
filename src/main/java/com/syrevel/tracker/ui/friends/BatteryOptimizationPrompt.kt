/*
 * Shows a battery-optimization tip dialog when invoked as a plain function, but only while the app
 * is not exempt from battery optimization and the stored prompt count is below two. Each showing
 * raises and persists the count and keeps the dialog on the activity's batteryDialog field.
 */
package com.syrevel.tracker.ui.friends

import android.content.Context
import android.os.PowerManager
import app.config2.AppConfig
import app.dialog2.BatteryTipDialog
import friendsmap.BatteryOptimizationHelper

class BatteryOptimizationPrompt(private val activity: LocationShareActivity) : () -> Unit {
    private fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isIgnoringBatteryOptimizations(context.packageName)
    }

    private fun actualShowBatteryInfo() {
        // 最多提示两次
        if (!isIgnoringBatteryOptimizations(activity) &&
            AppConfig.batteryCount < 2
        ) {
            // The count is raised before the dialog appears, so a count of 1 still allows one more
            // showing and every later call is skipped.
            AppConfig.batteryCount = AppConfig.batteryCount + 1
            AppConfig.store.put(AppConfig.batteryCount, "com_battery_count")
            activity.batteryDialog = BatteryTipDialog(BatteryOptimizationHelper(activity))
            activity.batteryDialog!!.showDialog(activity.supportFragmentManager)
        }
    }

    override fun invoke() {
        actualShowBatteryInfo()
    }
}
