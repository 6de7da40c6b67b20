/*
 * Timer task that, when it fires, calls onTimeout(true) on its BidHolder from the timer's own
 * thread.
 */
package app.ads2;

import java.util.TimerTask;

public final class TimeoutTask2 extends TimerTask {
   public final BidHolder holder;

   public TimeoutTask2(BidHolder holder) {
      super();
      this.holder = holder;
   }

   @Override
   public final void run() {
      this.holder.onTimeout(true);
   }
}
