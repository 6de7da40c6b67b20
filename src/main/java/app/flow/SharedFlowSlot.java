/*
 * Abstract slot with two operations: trying to claim it for an owner, and taking the continuations
 * it holds for that owner.
 */
package app.flow;

import org.jetbrains.annotations.NotNull;

import app.coroutine.Continuation2;

public abstract class SharedFlowSlot<F> {

    public abstract boolean tryTake(SlotOwner owner);

    @NotNull
    public abstract Continuation2[] takeContinuations(SlotOwner owner);
}
