/*
 * Flow operator that passes upstream values through unchanged, from T to T, running with a given
 * context, buffer capacity and overflow policy.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

import channels.OverflowPolicy;
import flows.DataFlow;

public final class ChannelFlowTransform<T> extends FlowOperatorBase<T, T> {
    public ChannelFlowTransform(@NotNull DataFlow<? extends T> flow, @NotNull CoroutineContext context, int capacity, @NotNull OverflowPolicy onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
    }


    @Override
    @NotNull
    public BufferedFlowBase<T> create(@NotNull CoroutineContext context, int capacity, @NotNull OverflowPolicy onBufferOverflow) {
        // Returns a new operator over the same upstream flow with the new settings, leaving this
        // one unchanged.
        return new ChannelFlowTransform<>(this.flow, context, capacity, onBufferOverflow);
    }
}
