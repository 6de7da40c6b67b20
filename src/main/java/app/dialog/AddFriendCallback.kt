/*
 * Result callback that resumes the dialog queue for MainActivity: on a result it calls
 * processQueue directly or only after requestBackgroundLocation's callback, and on completion it
 * always resumes the queue.
 */
package app.dialog

import app.config2.AppConfig
import callbacks.ResultCallback
import com.syrevel.tracker.ui.MainActivity
import kotlinx.coroutines.launch

class AddFriendCallback(private val activity: MainActivity) : ResultCallback {
    override fun onResult(any: Any) {
        // A null initBean also makes this false, so the background-location request is made before
        // the queue resumes.
        val isFront = AppConfig.initBean?.isShared() == false
        if (isFront) {
            activity.launch {
                processQueue(activity)
            }
        } else {
            activity.requestBackgroundLocation {
                activity.launch {
                    processQueue(activity)
                }
            }
        }
    }

    override fun onCompleted() {
        activity.launch {
            processQueue(activity)
        }
    }
}
