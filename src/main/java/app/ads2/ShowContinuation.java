/*
 * Continuation frame for BidHolder.resume. invokeSuspend stores the resumed result, sets the top
 * bit of label, and calls resume again with this frame. The holder, config and nextHolder fields
 * are not touched here and are left for resume to use.
 */
package app.ads2;

import app.config.AdConfig2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class ShowContinuation extends ContinuationImpl {
    public BidHolder holder;
    public AdConfig2 config;
    public BidHolder nextHolder;
    public Object result;
    public int label;
    public final BidHolder this$0;

    public ShowContinuation(BidHolder bidHolder, Continuation continuation) {
        super(continuation);
        this.this$0 = bidHolder;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.resume(this);
    }
}
