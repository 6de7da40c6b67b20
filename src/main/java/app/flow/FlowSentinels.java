/*
 * Holds one shared, zero-length array of continuations for places that need an empty array.
 */
package app.flow;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public final class FlowSentinels {
    @NotNull
    public static final Continuation<Unit>[] EMPTY_CONTINUATIONS;

    static {
        EMPTY_CONTINUATIONS = new Continuation[0];
    }


}
