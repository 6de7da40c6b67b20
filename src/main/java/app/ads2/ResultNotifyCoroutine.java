package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import app.listener.LogCallback;

/**
 * Coroutine that notifies the holder's callback after the bid lookup.
 */
public final class ResultNotifyCoroutine extends ja.j_2 implements Function2 {
    public final BidHolder holder;

    public ResultNotifyCoroutine(BidHolder bidHolder, ha.d_2 continuation) {
        super(2, continuation);
        this.holder = bidHolder;
    }

    @Override
    @NotNull
    public final ha.d_2<Unit> create(Object value, @NotNull ha.d_2<?> completion) {
        return (ha.d_2<Unit>) (ha.d_2) new ResultNotifyCoroutine(holder, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ResultNotifyCoroutine) (Object) create((kd.f0_2) p1, (ha.d_2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        da.q_2.b(result);
        BidHolder holder = this.holder;
        // Both outcomes make the same onResult call, so it fires whether or not a bid exists for
        // the key. Nothing fires when callback is null.
        if (holder.bids.find(holder.key) != null) {
            LogCallback callback = holder.callback;
            if (callback != null) {
                callback.onResult();
            }
        } else {
            LogCallback callback = holder.callback;
            if (callback != null) {
                callback.onResult();
            }
        }
        return Unit.INSTANCE;
    }
}
