/*
 * CoroutineContext that carries a Throwable alongside another context. Each of its four operations
 * forwards to the wrapped context, so lookups and folds see only that context's elements. The
 * results of plus and minusKey drop the exception.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ExceptionContext implements CoroutineContext {
    @NotNull
    public final Throwable exception;
    public final CoroutineContext delegateContext;

    public ExceptionContext(@NotNull CoroutineContext delegateContext, @NotNull Throwable exception) {
        this.exception = exception;
        this.delegateContext = delegateContext;
    }


    @Override
    public <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key) {
        // Lookups ignore the stored exception; it is only reachable through the field.
        return this.delegateContext.get(key);
    }

    @Override
    public <R> R fold(R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return this.delegateContext.fold(initial, operation);
    }

    @Override
    @NotNull
    public CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        return this.delegateContext.minusKey(key);
    }

    @Override
    @NotNull
    public CoroutineContext plus(@NotNull CoroutineContext context) {
        // The result is built from the wrapped context alone, so it is no longer an
        // ExceptionContext.
        return this.delegateContext.plus(context);
    }
}
