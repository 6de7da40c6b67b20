/*
 * Adapts a Kotlin function to a Play services success listener, passing the result unchanged.
 */
package app.location.permission

import com.google.android.gms.tasks.OnSuccessListener

internal class SuccessListenerAdapter(private val function: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(t: Any?) {
        function(t)
    }
}
