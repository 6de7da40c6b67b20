/*
 * Starts the push queue on an IO coroutine in a new scope, returning without waiting for it.
 */
package app.notifytest

import app.push.PushManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

val DefaultTestLauncher: () -> Unit = {
    CoroutineScope(Dispatchers.IO).launch {
        PushManager.startPushQueue()
    }
}
