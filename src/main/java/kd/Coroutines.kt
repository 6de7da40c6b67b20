// Short names that some lines of the app use for kotlinx.coroutines; each hands on to the real API.
package kd

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Coroutine builders: [c] is `launch`, [e] is `withContext`. */
object e_2 {
    /** Launches [block] in [scope], on [context] when given; [defaults] is the unused default mask. */
    @JvmStatic
    fun c(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    suspend fun <T> e(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}

/** The dispatchers: [b] is `Dispatchers.IO`. */
object t0_2 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}

/** Scope factories: [a] is `CoroutineScope(context)`, [b] is `MainScope()`. */
object g0_2 {
    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun b(): CoroutineScope = MainScope()
}

/** `GlobalScope`. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
object e1_2 : CoroutineScope by GlobalScope {
    @JvmField
    val n: e1_2 = this
}

/** [a] is `delay`. */
object o0_2 {
    suspend fun a(timeMillis: Long) = delay(timeMillis)
}
