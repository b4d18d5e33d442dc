/*
 * Runs off the UI thread: sleeps refreshIntervalMs five times and, after each sleep, posts a
 * CountdownTick for 4, 3, 2, 1 and then 0 to the owner's handler2.
 */
package ads2;

final class CountdownRunnable implements Runnable {
   final GameActivity owner;
   final PopupView dialog;

   CountdownRunnable(GameActivity activity, PopupView popup) {
      this.owner = activity;
      this.dialog = popup;
   }

   public final void run() {
      // An interrupted sleep is only logged, so the countdown still posts every tick, just earlier
      // than planned.
      for(int n = 4; n >= 0; --n) {
         try {
            Thread.sleep(this.owner.refreshIntervalMs);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         this.owner.handler2.post(new CountdownTick(this, n));
      }

   }
}
