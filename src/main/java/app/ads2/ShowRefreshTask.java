package app.ads2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/**
 * Tells a banner session's listener that the banner refreshed and shows a new ad.
 */
public final class ShowRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdLoader2 loader;

    public ShowRefreshTask(AdLoader2 loader, Continuation completion) {
        super(2, completion);
        this.loader = loader;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ShowRefreshTask) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        ResultKt.throwOnFailure(result);
        new RenderCallbackNotifier(this.loader).notifyRender();
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShowRefreshTask(this.loader, completion);
    }
}
