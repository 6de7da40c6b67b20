/*
 * Launches PushManager.startSingle for WEATHER on an IO coroutine, so invoking it returns at once.
 */
package app.notifytest

import app.push.PushManager
import app.push.PushType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object WeatherAction : (() -> Unit) {
    override fun invoke() {
        CoroutineScope(Dispatchers.IO).launch { PushManager.startSingle(
            PushType.WEATHER
        ) }
    }
}
