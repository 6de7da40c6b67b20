package com.syrevel.trackef.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** App-wide events by key: what is posted under a key reaches whoever collects that key's [Channel.flow]. */
object FlowBus {
    private val channels = HashMap<String, Channel<*>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String): Channel<T> = channels.getOrPut(key) { Channel<T>() } as Channel<T>

    class Channel<T> {
        val flow = MutableSharedFlow<T>()

        /** Emits [value] from [scope]. */
        fun post(scope: CoroutineScope, value: T) {
            scope.launch { flow.emit(value) }
        }
    }
}
