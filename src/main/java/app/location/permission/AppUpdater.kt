package app.location.permission

import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.syrevel.tracker.ui.me.UpdateActivity
import app.time.Clock
import app.update.UpdateLauncher

class AppUpdater(mActivity: UpdateActivity) {
  val activity: AppCompatActivity = mActivity
  var updateManager: AppUpdateManager? = null
  val updateLauncher by lazy { UpdateLauncher(this, 1) }
  /**
   * Lazy gives one shared instance, so unregisterListener receives the same object that was
   * registered.
   */
  val installStateListener by lazy { InstallStateListener(this) }
  val updateFlowListener by lazy(UpdateFlowListenerFactory(this))
  val failureListener by lazy { UpdateFailureListener(this) }
  var lastCheckTime = 0L
  var hasCallBack = false
  var updateType: Int = AppUpdateType.FLEXIBLE
  var requestCode: Int = 10000
  companion object {
    /**
     * This call has a side effect: when it returns false it stamps lastCheckTime with now. With
     * last=1000, now=1200 gives delta 200, so it is throttled. Now=1300 is allowed and stamped. A
     * delta of zero or less is allowed.
     */
    fun isThrottled(appUpdater: AppUpdater): Boolean {
      val now = Clock.now()
      val delta = now - appUpdater.lastCheckTime
      return if (delta in 1..<300) {
        true
      } else {
        appUpdater.lastCheckTime = now
        false
      }
    }
  }
}
