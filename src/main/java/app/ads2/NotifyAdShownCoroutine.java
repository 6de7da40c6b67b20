/*
 * Coroutine body that reports a shown ad to the session's AdListener3 through onAdShow, passing
 * adData2. adData is looked up only when the body runs, so if destroy has cleared it by then no
 * callback is made. invoke creates a new copy for the given completion and runs it at once, and a
 * failed result is rethrown first.
 */
package app.ads2;

import app.listener.AdListener3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class NotifyAdShownCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final AbstractOmAdSession session;

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((NotifyAdShownCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      ResultKt.throwOnFailure(result);
      AbstractOmAdSession session = this.session;
      AdListener3 adData = session.adData;
      if (adData != null) {
         adData.onAdShow(session.adData2);
      }

      return Unit.INSTANCE;
   }

   public NotifyAdShownCoroutine(AbstractOmAdSession session, Continuation completion) {
      super(2, completion);
      this.session = session;
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      // The copy keeps the same session and takes only the new completion.
      return (Continuation<Unit>) (Continuation) new NotifyAdShownCoroutine(this.session, completion);
   }
}
