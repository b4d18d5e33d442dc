/*
 * Runnable that hides a GiftPremiumButton and sets its image back to the gift_premium_present
 * drawable.
 */
package ads2;

import android.view.View;

import se.brisatra.quizkampen.views.GiftPremiumButton;

public final class PresentResetRunnable implements Runnable {
   private GiftPremiumButton button;

   public PresentResetRunnable(GiftPremiumButton button) {
      this.button = button;
   }

   public final void run() {
      this.button.setVisibility(View.GONE);
      this.button.setImageResource(se.brisatra.quizkampen.es.lite.R.drawable.gift_premium_present);
   }
}
