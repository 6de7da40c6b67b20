/*
 * Runs when the app returns to the foreground and suspends while AdCenter.loadOpenScene runs; the
 * callback fires on the early return and on a failed load, but not when the splash screen opens.
 */
package ad

import android.app.Activity
import android.content.Intent
import com.syrevel.tracker.ui.SplashActivity
import com.syrevel.tracker.ui.me.SoundActivity

/**
 * 切回前台: 在sound或splash界面直接回调; 其他界面加载一次广告, 成功则打开splash, 否则回调
 */
suspend fun onGroundSuspend(activity: Activity, callback: () -> Unit) {
    if (activity is SplashActivity || activity is SoundActivity) {
        callback()
        return
    }

    if (AdCenter.loadOpenScene("[load] ")) {
        val intent = Intent(activity, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // SplashActivity can read this extra to tell this launch apart from a cold start.
        intent.putExtra("key_from", "value_from_foreground")
        activity.startActivity(intent)
    } else {
        callback()
    }
}
