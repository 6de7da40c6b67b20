/*
 * Handles the submit click of an AppScoreDialog. It logs rate_click_N for a selectedScore from 1
 * to 5 (any other score logs rate_click_1), closes the dialog and reports true to onResult. A
 * score of 5 then leads to the store page, and any other score opens FeedBackActivity.
 */
package app.dialog2

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ads.StatsLogger
import com.syrevel.tracker.ui.me.FeedBackActivity

class RateDialogClickAction(private val dialog: AppScoreDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        val eventName = when (dialog.selectedScore) {
            1 -> "rate_click_1"
            2 -> "rate_click_2"
            3 -> "rate_click_3"
            4 -> "rate_click_4"
            5 -> "rate_click_5"
            else -> "rate_click_1"
        }
        StatsLogger.logEventWithSubBehavior(eventName)
        dialog.dismiss()
        dialog.onResult?.invoke(true)
        
        // A full score leads to the store page, any lower score to the feedback screen.
        if (dialog.selectedScore == 5) {
            // If the dialog has no activity, nothing is opened, although the event, dismiss() and
            // onResult have already run.
            val act = dialog.activity ?: return
            val packageName = act.packageName
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )

            // Lists the activities that can handle the market URI and picks the first one from the
            // com.android.vending package. The intent is given that explicit component and started
            // with the new-task, reset-task and clear-top flags.
            val resolveInfos = act.packageManager.queryIntentActivities(intent, 0)
            var hasMarket = false
            for (info in resolveInfos) {
                val applicationInfo = info.activityInfo.applicationInfo
                if (applicationInfo.packageName == "com.android.vending") {
                    val pkg = applicationInfo.packageName
                    val name = info.activityInfo.name
                    val componentName = ComponentName(pkg, name)
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    intent.component = componentName
                    act.startActivity(intent)
                    hasMarket = true
                    break
                }
            }
            // Without the Play Store app the store page opens in the browser.
            if (!hasMarket) {
                val webIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                act.startActivity(webIntent)
            }
        } else {
            // Any score other than 5, including out-of-range values, opens FeedBackActivity, and
            // nothing opens when the activity is null.
            val activity = dialog.activity
            if (activity != null) {
                activity.startActivity(Intent(activity, FeedBackActivity::class.java))
            }
        }
    }
}
