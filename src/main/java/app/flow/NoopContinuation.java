package app.flow;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

import app.coroutine.Continuation2;
import app.coroutine.EmptyContext;

/**
 * Continuation that discards every result, failures included.
 */
public final class NoopContinuation implements Continuation2<Object> {
    @NotNull
    public static final EmptyContext EMPTY_CONTEXT;
    @NotNull
    public static final NoopContinuation INSTANCE;

    static {
        INSTANCE = new NoopContinuation();
        EMPTY_CONTEXT = EmptyContext.instance;
    }



    @Override
    @NotNull
    public CoroutineContext getContext() {
        return EMPTY_CONTEXT;
    }

    /**
     * Left empty on purpose: an exception resumed here is neither rethrown nor logged.
     */
    @Override
    public void resumeWith(@NotNull Object result) {

    }
}
