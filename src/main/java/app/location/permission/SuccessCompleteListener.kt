/*
 * Completion listener that calls the optional callback with null only if the shared success flag
 * is still false on completion.
 */
package app.location.permission

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref

internal class SuccessCompleteListener(
    private val success: Ref.BooleanRef,
    private val callback: ((Any?) -> Unit)?
) : OnCompleteListener<Any?> {
    override fun onComplete(it: Task<Any?>) {
        if (!success.element) {
            callback?.invoke(null)
        }
    }
}
