/*
 * Resume frame for BidHolder.showAd: it keeps the resumed value, flags the label, and calls showAd
 * again for the same owner with false and itself. The holder field carries a BidHolder across the
 * suspension.
 */
package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class ShowAdContinuation extends ContinuationImpl {
   public BidHolder holder;
   public Object result;
   public int label;
   public final BidHolder owner;

   public ShowAdContinuation(BidHolder owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return BidHolder.showAd(this.owner, false, this);
   }
}
