/*
 * Flow that can produce a version of itself running in a given context with a given buffer
 * capacity and overflow policy.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public interface ScopedFlow<T> extends Flow<T> {

    @NotNull
    Flow<T> withContext(@NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow);
}
