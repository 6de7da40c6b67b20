package app.flow;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import app.coroutine.Continuation2;
import channels.SendTarget;
import flows.FlowSink;
import intrinsics.SuspendMarker;

public final class CollectorAdapter<T> implements FlowSink<T> {

    @NotNull
    public final SendTarget<T> collector;
    /**
     * Unchecked cast lets a target accepting any supertype of T receive values of T.
     */
    public CollectorAdapter(@NotNull SendTarget<? super T> collector) {
        this.collector = (SendTarget<T>)collector;
    }


    @Override
    public Object emit(T value, @NotNull Continuation2<? super Unit> continuation) {
        Object result = collector.send(value, continuation);
        // The suspension marker is passed through so the caller suspends. Any other send result is
        // reported as Unit.
        return result == SuspendMarker.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
