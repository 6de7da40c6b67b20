package app.maps

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** [MapMr.androidLatLngCoroutine] as a coroutine body, launched after a fix; the continuation is unused. */
class AndroidLatLngCoroutine(private val owner: MapMr, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.androidLatLngCoroutine()
}
