/*
 * Lets a SendChannel act as a FlowCollector, so that each emitted value is sent into the channel.
 */
package app.flow;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorAdapter<T> implements FlowCollector<T> {

    @NotNull
    public final SendChannel<T> collector;
    public CollectorAdapter(@NotNull SendChannel<? super T> collector) {
        // The cast is unchecked; the field is only used to send values of type T.
        this.collector = (SendChannel<T>)collector;
    }


    @Override
    public Object emit(T value, @NotNull Continuation<? super Unit> continuation) {
        Object result = collector.send(value, continuation);
        // Passes COROUTINE_SUSPENDED back so the caller suspends until the send completes; any
        // other result is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
