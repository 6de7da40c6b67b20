/*
 * Hands each PixelCopy completion to the static eb_2.a, along with the stored callback, the owner
 * and the copy's result code.
 */
package app.listeners

import android.view.PixelCopy
import com.inmobi.media.eb_2
import kotlin.jvm.internal.d0_2

/**
 * PixelCopyListener — forwards the PixelCopy result to eb_2.
 */
class PixelCopyListener(
    @JvmField val callback: d0_2,
    @JvmField val owner: eb_2
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(result: Int) {
        eb_2.a(callback, owner, result)
    }
}
