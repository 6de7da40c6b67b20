package app.coroutine

import kotlin.coroutines.CoroutineContext
import pd.j_2

interface ContinuationInterceptor : CoroutineContext.Element {

    /**
     * The companion is the key, so context[ContinuationInterceptor] finds the interceptor.
     */
    companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    fun <T> interceptContinuation(continuation: app.coroutine.Continuation<T>): j_2<T>

    fun releaseInterceptedContinuation(continuation: app.coroutine.Continuation<*>)
}
