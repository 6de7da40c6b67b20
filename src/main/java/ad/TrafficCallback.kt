/*
 * Passes the SDK's EU-traffic check to a suspended coroutine: an error resumes it with null, while
 * a result stores the UMP status in AppConfig and its store, then resumes it with the EU flag.
 */
package ad

import app.config2.AppConfig
import com.anythink.core.api.NetTrafficeCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TrafficCallback(private val continuation: Continuation<Boolean?>) : NetTrafficeCallback {
    override fun onErrorCallback(error: String) {
        continuation.resume(null)
    }

    override fun onResultCallback(euTraffic: Boolean) {
        // 1: EU traffic, 2: not EU traffic
        val newUmpStatus = if (euTraffic) 1 else 2
        val hasUmp = euTraffic

        AppConfig.adIsUmp = newUmpStatus

        AppConfig.store.put(newUmpStatus, "ad_is_ump")

        continuation.resume(hasUmp)
    }

}
