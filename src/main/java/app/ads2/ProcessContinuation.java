/*
 * Continuation frame for BidHolder.process. It stores the resumed result, sets the top bit of
 * label, and calls process again with itself so the state machine continues from label.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class ProcessContinuation extends ContinuationImpl {
    public BidHolder holder;
    public Object result;
    public int label;
    public final BidHolder this$0;

    public ProcessContinuation(BidHolder bidHolder, Continuation continuation) {
        super(continuation);
        this.this$0 = bidHolder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.process(null, this);
    }
}
