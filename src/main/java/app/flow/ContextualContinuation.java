package app.flow;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

import app.coroutine.Continuation2;
import coroutineimpl.CallerFrame;

/**
 * Presents its own context to callers, while resumes go straight to delegate.
 */
public final class ContextualContinuation<T> implements Continuation2<T>, CallerFrame {
    @NotNull
    public final Continuation2<T> delegate;
    @NotNull
    public final CoroutineContext context;

    public ContextualContinuation(@NotNull Continuation2<? super T> continuation, @NotNull CoroutineContext context) {
        this.delegate = (Continuation2<T>)continuation;
        this.context = context;
    }


    @Override
    @NotNull
    public CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public CallerFrame getCallerFrame() {
        Continuation2<T> current = this.delegate;
        CallerFrame frame;
        // A delegate that is not a CallerFrame ends the frame chain with null.
        if (current instanceof CallerFrame) {
            frame = (CallerFrame)current;
        } else {
            frame = null;
        }

        return frame;
    }

    @Override
    public void resumeWith(@NotNull Object result) {
        // The result is forwarded as is; only getContext differs from delegate.
        delegate.resumeWith(result);
    }
}
