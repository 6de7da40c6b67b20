/*
 * Resume frame for AdNetworkInfoCollector.collectBidInfo: it stores the resumed value, flags the
 * label, and calls collectBidInfo again with itself so the suspended call can carry on.
 */
package app.ads2;

import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class LoadAdsContinuation extends ContinuationImpl {
   /**
    * These three fields keep the list, array and id-array state that collectBidInfo needs across a
    * suspension.
    */
   public List infoList;
   public ArrayList infoArray;
   public LongSparseArray idArray;
   public Object result;
   public int label;
   public final AdNetworkInfoCollector collector;

   public LoadAdsContinuation(AdNetworkInfoCollector collector, Continuation completion) {
      super(completion);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // The sign bit marks the label as a resume; null arguments are passed because the call
      // continues from the state held in this frame.
      this.label |= Integer.MIN_VALUE;
      return this.collector.collectBidInfo(null, null, this);
   }
}
