/*
 * Singleton continuation with an empty context that ignores whatever result it is given.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.jetbrains.annotations.NotNull;


public final class NoopContinuation implements Continuation<Object> {
    @NotNull
    public static final EmptyCoroutineContext EMPTY_CONTEXT;
    @NotNull
    public static final NoopContinuation INSTANCE;

    static {
        INSTANCE = new NoopContinuation();
        EMPTY_CONTEXT = EmptyCoroutineContext.INSTANCE;
    }



    @Override
    @NotNull
    public CoroutineContext getContext() {
        return EMPTY_CONTEXT;
    }

    /**
     * Both success and failure results are discarded, so a failure passed here is never rethrown.
     */
    @Override
    public void resumeWith(@NotNull Object result) {

    }
}
