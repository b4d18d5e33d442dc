/*
 * Updates the countdown popup on the handler's thread. Nonzero counts become the popup's title,
 * and the final 0 tick enables the popup and shows the localized no-thanks text in place of a
 * number.
 */
package ads2;

import se.brisatra.quizkampen.es.lite.R;

final class CountdownTick implements Runnable {
   private CountdownRunnable parent;
   private int remaining;

   CountdownTick(CountdownRunnable runnable, int remaining) {
      this.parent = runnable;
      this.remaining = remaining;
   }

   public final void run() {
      if(this.remaining == 0) {
         this.parent.dialog.setEnabled(true);
         this.parent.dialog.setTitleText(this.parent.owner.getString(R.string.general_no_thanks));
      } else {
         this.parent.dialog.setTitleText("" + this.remaining);
      }

   }
}
