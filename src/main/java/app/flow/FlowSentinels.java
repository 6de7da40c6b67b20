package app.flow;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import app.coroutine.Continuation2;

public final class FlowSentinels {
    @NotNull
    public static final Continuation2<Unit>[] EMPTY_CONTINUATIONS;

    static {
        // Zero-length array, so one shared instance serves every caller.
        EMPTY_CONTINUATIONS = new Continuation2[0];
    }


}
