/*
 * Coroutine body that calls success on a BidHolder's log callback, if one is set. invoke builds a
 * fresh copy through create and runs it at once. invokeSuspend rethrows any failure it is resumed
 * with before it touches the callback, so a failed resume never calls onSuccess.
 */
package app.ads2;

import app.listener.LogCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ClearAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BidHolder holder;

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((ClearAdCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      ResultKt.throwOnFailure(result);
      LogCallback logCallback = this.holder.logCallback;
      if (logCallback != null) {
         logCallback.onSuccess();
      }

      return Unit.INSTANCE;
   }

   public ClearAdCoroutine(BidHolder holder, Continuation completion) {
      // Arity 2 matches the two arguments taken by invoke.
      super(2, completion);
      this.holder = holder;
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      // Each copy shares the same holder and takes only the new completion.
      return (Continuation<Unit>) (Continuation) new ClearAdCoroutine(this.holder, completion);
   }
}
