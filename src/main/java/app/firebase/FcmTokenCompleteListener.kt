package app.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kd.e_2
import kd.g0_2
import kd.t0_2

class FcmTokenCompleteListener : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        // A failed task is only logged and is not retried here.
        if (!task.isSuccessful) {
            "Init failed, exception = ${task.exception}".logi()
        } else {
            // A null or empty token is rejected inside tokenUploadCoroutine.
            val token = task.result as String?
            e_2.c(g0_2.a(t0_2.b), null, {
                tokenUploadCoroutine(token)
            }, 3)
        }
    }
}
