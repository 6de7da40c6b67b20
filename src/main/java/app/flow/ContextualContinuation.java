/*
 * Wraps a continuation so that it reports a different CoroutineContext while results pass through
 * to the delegate unchanged. As a stack frame it links to the delegate's frame and adds no element
 * of its own, so debug stack traces skip over the wrapper.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContextualContinuation<T> implements Continuation<T>, CoroutineStackFrame {
    @NotNull
    public final Continuation<T> delegate;
    @NotNull
    public final CoroutineContext context;

    public ContextualContinuation(@NotNull Continuation<? super T> continuation, @NotNull CoroutineContext context) {
        this.delegate = (Continuation<T>)continuation;
        this.context = context;
    }


    @Override
    @NotNull
    public CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        Continuation<T> current = this.delegate;
        CoroutineStackFrame frame;
        // The delegate can serve as the caller frame only when it is itself a stack frame;
        // otherwise the chain ends here with null.
        if (current instanceof CoroutineStackFrame) {
            frame = (CoroutineStackFrame)current;
        } else {
            frame = null;
        }

        return frame;
    }

    /** Has no frame of its own to show in a stack trace. */
    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public void resumeWith(@NotNull Object result) {
        // The result goes to the delegate as it is; only the reported context differs.
        delegate.resumeWith(result);
    }
}
