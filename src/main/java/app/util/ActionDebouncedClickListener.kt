/*
 * Drops a click that arrives less than delayMillis after the last accepted one, using a LongRef
 * that may be shared, where 0 means no click yet. With 500 ms, clicks at 1000 ms and 1300 ms run
 * the action once.
 */
package app.util

import android.view.View
import kotlin.jvm.internal.Ref

class ActionDebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val delayMillis: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        val lastTime = lastClickTime.element
        val timeSinceLastClick = currentTime - lastTime

        if (lastTime != 0L && timeSinceLastClick > 0L && timeSinceLastClick < delayMillis) {
            return
        }
        lastClickTime.element = currentTime

        action(view!!)

    }
}
