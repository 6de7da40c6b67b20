/*
 * A base for context elements that hold exactly one entry: lookups and removal compare the key by
 * equality, and fold visits this element once.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

abstract class AbstractCoroutineContextElement(
    override val key: CoroutineContext.Key<*>
) : CoroutineContext.Element {

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, this)

    override operator fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }

    /**
     * Returns this only on an exact key match; a different key, even a related one, gives null.
     */
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        if (this.key == key) {
            @Suppress("UNCHECKED_CAST")
            return this as E
        }
        return null
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return if (this.key == key) {
            EmptyCoroutineContext
        } else this
    }
}
