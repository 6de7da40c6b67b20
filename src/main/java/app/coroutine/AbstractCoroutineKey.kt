/*
 * Key that stores a cast function and follows its base keys to the topmost one.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

abstract class AbstractCoroutineKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    safeCast: (CoroutineContext.Element) -> E
) : CoroutineContext.Key<E> {
    val safeCast: (CoroutineContext.Element) -> E

    init {
        this.safeCast = safeCast
    }

    /**
     * For C based on B based on a plain key A, this yields A.
     */
    val topmostKey: CoroutineContext.Key<*> =
        if (baseKey is AbstractCoroutineKey<*, *>) baseKey.topmostKey else baseKey
}
