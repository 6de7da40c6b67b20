/*
 * Coroutine body that tells a session's AdListener3 its ad closed, passing the session's adData2.
 * adData is read when the body runs, not when the coroutine is built, so a session destroyed in
 * between, which nulls adData, gets no callback. invoke makes a new instance with the given
 * completion and runs it right away, and any failure result is rethrown before the listener is
 * reached.
 */
package app.ads2;

import app.listener.AdListener3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class NotifyAdCloseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final AbstractOmAdSession session;

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((NotifyAdCloseCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      ResultKt.throwOnFailure(result);
      AbstractOmAdSession session = this.session;
      AdListener3 adData = session.adData;
      if (adData != null) {
         adData.onAdClose(session.adData2);
      }

      return Unit.INSTANCE;
   }

   public NotifyAdCloseCoroutine(AbstractOmAdSession session, Continuation completion) {
      super(2, completion);
      this.session = session;
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      // The copy keeps the same session and takes only the new completion.
      return (Continuation<Unit>) (Continuation) new NotifyAdCloseCoroutine(this.session, completion);
   }
}
