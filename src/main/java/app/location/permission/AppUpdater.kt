/*
 * Holds the state of one in-app update session for an activity: the update manager, update type,
 * request code and lazily built listeners that each get this updater. The success listener and the
 * complete listener share checkSucceeded. The install listener and the failure listener both pass
 * through isThrottled, which gates them by lastCheckTime.
 */
package app.location.permission

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.syrevel.tracker.ui.me.UpdateActivity
import app.time.Clock
import app.update.UpdateFlowListenerFactory
import app.update.UpdateLauncher
import kotlin.jvm.internal.Ref

class AppUpdater(mActivity: UpdateActivity) {
  val activity: AppCompatActivity = mActivity
  @JvmField val context: Context = mActivity
  @JvmField var updateManager: AppUpdateManager? = null
  val updateLauncher by lazy { UpdateLauncher(this, 1) }
  @JvmField val installStateListener = lazy { InstallStateListener(this) }
  val updateFlowListener by lazy(UpdateFlowListenerFactory(this))
  @JvmField val failureListener = lazy { UpdateFailureListener(this) }
  /** Set once the update check succeeded; the complete listener then stays quiet. */
  val checkSucceeded = Ref.BooleanRef()
  /** The update check's answer goes to updateFlowListener: the AppUpdateInfo, or null when the check failed. */
  @JvmField val successListener: Lazy<OnSuccessListener<Any?>> = lazy {
    SuccessListenerAdapter { info ->
      checkSucceeded.element = true
      updateFlowListener(info)
    }
  }
  @Suppress("UNCHECKED_CAST")
  @JvmField val completeListener: Lazy<OnCompleteListener<AppUpdateInfo>> = lazy {
    SuccessCompleteListener(checkSucceeded, updateFlowListener) as OnCompleteListener<AppUpdateInfo>
  }
  var lastCheckTime = 0L
  var hasCallBack = false
  @JvmField var updateType: Int = AppUpdateType.FLEXIBLE
  @JvmField var requestCode: Int = 10000
  companion object {
    fun isThrottled(appUpdater: AppUpdater): Boolean {
      val now = Clock.now()
      val delta = now - appUpdater.lastCheckTime
      // A call 1 to 299 Clock units after the last one is throttled and leaves lastCheckTime
      // unchanged. Any other delta, including 0 or a negative one, stores now. For example, with
      // last 1000, now 1200 gives 200 and is throttled, while now 1300 gives 300 and passes. On
      // the first call lastCheckTime is 0, so the delta equals now.
      return if (delta in 1..<300) {
        true
      } else {
        appUpdater.lastCheckTime = now
        false
      }
    }
  }
}
