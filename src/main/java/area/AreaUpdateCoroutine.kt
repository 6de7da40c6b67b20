package area

import app.maps.MapMr
import com.syrevel.tracker.ui.area.SetAreaActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** After the place's map stops moving: shows the address of the new centre as the name hint. */
class AreaUpdateCoroutine(
    private val activity: SetAreaActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = activity.cameraTarget ?: return
        activity.viewModel.hintLive.postValue(MapMr.getAddressName(target.latitude, target.longitude))
    }
}
