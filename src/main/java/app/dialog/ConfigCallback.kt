/*
 * Callback for the update check: completion resumes the dialog queue on the IO dispatcher, while a
 * result is cast to UpdateInfo and opens UpdateActivity with it under the SystemVersionBean extra.
 */
package app.dialog

import android.content.Intent
import api.model.UpdateInfo
import callbacks.ResultCallback
import com.syrevel.tracker.ui.MainActivity
import com.syrevel.tracker.ui.me.UpdateActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConfigCallback(private val activity: MainActivity) : ResultCallback {
    override fun onCompleted() {
        activity.launch(Dispatchers.IO) {
            processQueue(activity)
        }
    }

    override fun onResult(any: Any) {
        busy = true
        // The cast throws if the result is not an UpdateInfo.
        val bean = any as UpdateInfo
        val intent = Intent(activity, UpdateActivity::class.java)
        intent.putExtra("SystemVersionBean", bean)
        activity.startActivity(intent)
    }
}
