/*
 * Coroutine body that shows a full-screen ad for a waterfall session. It stops the session's
 * heartbeat, arms a new timer that runs a TimeoutTask after the session's secondary timeout, and
 * then asks the adapter to show. If the adapter declines, the session gets a show failure with
 * -20012.
 */
package app.ads2;

import android.app.Activity;

import java.util.Timer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ShowAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final AdWaterfallLoader loader;
   public final AdAdapter adapter;
   public final Activity activity;

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((ShowAdCoroutine) (Object) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      ResultKt.throwOnFailure(result);
      AbstractOmAdSession session = this.loader;
      // Called before heartbeatTimer is replaced, since once the field is overwritten the old
      // timer can no longer be reached through the session.
      session.stopHeartbeat();
      (session.heartbeatTimer = new Timer()).schedule(new TimeoutTask(session), session.getSecondaryTimeout());

      // false comes back when the adapter has no ad, e.g. AppOpenAdAdapter while appOpenAd is
      // null.
      if (!this.adapter.showFullScreen(this.activity)) {
         session.onShowFailed(-20012, "ERROR_AD_SHOW_CALL");
      }

      return Unit.INSTANCE;
   }

   public ShowAdCoroutine(AdWaterfallLoader loader, AdAdapter adapter, Activity activity, Continuation completion) {
      super(2, completion);
      this.loader = loader;
      this.adapter = adapter;
      this.activity = activity;
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      // The copy keeps the same loader, adapter and activity and takes only the new completion.
      return (Continuation<Unit>) (Continuation) new ShowAdCoroutine(this.loader, this.adapter, this.activity, completion);
   }
}
