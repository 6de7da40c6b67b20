/*
 * When invoked, posts true on the "flow_action_dialog" FlowBus channel from a fresh IO scope;
 * ActivityForegroundHandler passes it to AdCenter.preloadAds.
 */
package app.context

import com.syrevel.trackef.utils.FlowBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object FlowDialogAction : () -> Unit {
    override fun invoke() {
        FlowBus.with<Boolean>("flow_action_dialog").post(
            CoroutineScope(Dispatchers.IO),
            true
        )
    }
}
