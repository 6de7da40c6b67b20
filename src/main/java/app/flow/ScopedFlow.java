package app.flow;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

import channels.OverflowPolicy;
import flows.DataFlow;

public interface ScopedFlow<T> extends DataFlow<T> {

    /**
     * Returns a flow using context with the given buffer capacity and overflow policy.
     */
    @NotNull
    DataFlow<T> withContext(@NotNull CoroutineContext context, int capacity, @NotNull OverflowPolicy onBufferOverflow);
}
