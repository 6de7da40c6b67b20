/*
 * Holds a context as a left-leaning chain of nodes, each with one element and the context before
 * it. Lookup walks from the newest element leftward, fold visits the oldest first, and
 * serialization flattens the chain with fold and rebuilds it with plus.
 */
package app.coroutine

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

class CombinedContext(
    val left: CoroutineContext,
    val element: CoroutineContext.Element
) : CoroutineContext, Serializable {

    private fun writeReplace(): Any {
        // Array order follows fold: for ((a, b), c) it holds a, b, c; the check confirms fold
        // visited exactly size() elements.
        val n = size()
        val elements = arrayOfNulls<CoroutineContext>(n)
        var index = 0
        fold(Unit) { _, element ->
            elements[index++] = element
        }
        check(index == n)

        return SerializedContext(elements)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        // Starts at the rightmost element, so where two elements share a key the later-added one
        // is found.
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next !is CombinedContext) return next[key]
            cur = next
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun plus(context: CoroutineContext): CoroutineContext {
        return super.plus(context)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // If the removed key is here, left is returned; when left comes back unchanged the same
        // node is kept, and when it becomes empty only element remains.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(newLeft, element)
        }
    }

    fun size(): Int {
        var cur = this
        // Starts at 2 for this element plus a left end that is a single element; ((a, b), c) gives
        // 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean =
        this[element.key] == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Equal when the sizes match and every element of this is found under its key in other.
        return if (this !== other) {
            (other is CombinedContext && other.size() == size() && other.containsAll(this))
        } else true
    }

    override fun hashCode(): Int {
        return left.hashCode() + element.hashCode()
    }

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"

    class SerializedContext(elements: Array<CoroutineContext?>) : Serializable {
        companion object

        private fun readResolve(): Any {
            var result: CoroutineContext = EmptyCoroutineContext
            for (element in elements) {
                result = result.plus(element!!)
            }
            return result
        }

        val elements: Array<CoroutineContext?> = elements
    }
}
