/*
 * Routes a completed string Task: a failed task only reaches the no-op logi, while a successful
 * result, possibly null, is passed to tokenUploadCoroutine on a new IO coroutine scope.
 */
package app.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FcmTokenCompleteListener : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            "Init failed, exception = ${task.exception}".logi()
        } else {
            val token = task.result as String?
            CoroutineScope(Dispatchers.IO).launch {
                tokenUploadCoroutine(token)
            }
        }
    }
}
