/*
 * Runs PushManager.startSingle for WAKE_UP on an IO coroutine in a new scope, returning without
 * waiting.
 */
package app.notifytest

import app.push.PushManager
import app.push.PushType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

val WakeUpTestLauncher: () -> Unit = {
    CoroutineScope(Dispatchers.IO).launch {
        PushManager.startSingle(PushType.WAKE_UP)
    }
}
