/*
 * CreationExtras that can be read and written after construction, starting either from a copy of
 * another instance's entries or from none.
 */
package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras(
    initialExtras: CreationExtras,
) : CreationExtras() {

    constructor() : this(Empty)

    init {
        extras.putAll(initialExtras.extras)
    }

    /**
     * The cast is unchecked, so a wrong T shows up only where the result is used.
     */
    fun <T> getExtra(key: Key<T>): T {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T
    }

    fun <T> putExtra(key: Key<T>, extra: T) {
        extras[key] = extra
    }
}
