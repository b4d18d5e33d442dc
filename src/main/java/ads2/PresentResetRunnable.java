package ads2;

import se.brisatra.quizkampen.views.GiftPremiumButton;

/**
 * Hides the button and puts the present image back.
 */
public final class PresentResetRunnable implements Runnable {
   private GiftPremiumButton button;

   public PresentResetRunnable(GiftPremiumButton button) {
      this.button = button;
   }

   public final void run() {
      this.button.setVisibility(8);
      this.button.setImageResource(se.brisatra.quizkampen.es.lite.R.drawable.gift_premium_present);
   }
}
