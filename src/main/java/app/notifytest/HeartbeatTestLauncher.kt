/*
 * Runs PushManager.startSingle for HEARTBEAT on an IO coroutine in a new scope, returning without
 * waiting.
 */
package app.notifytest

import app.push.PushManager
import app.push.PushType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

val HeartbeatTestLauncher: () -> Unit = {
    CoroutineScope(Dispatchers.IO).launch {
        PushManager.startSingle(PushType.HEARTBEAT)
    }
}
