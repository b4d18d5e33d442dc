/*
 * Opens the gift popup for one player with the source tag "scoreboard", passing the button along.
 * The view's context is cast to GameActivity, so the view must be created with one.
 */
package ads2;

import android.view.View;

import se.brisatra.quizkampen.views.GiftPremiumButton;

final class GiftClickListener implements View.OnClickListener {
   private PlayerVersusView parent;
   private GiftPremiumButton button;
   private Player player;

   GiftClickListener(PlayerVersusView view, GiftPremiumButton giftPremiumButton, Player user) {
      this.parent = view;
      this.button = giftPremiumButton;
      this.player = user;
   }

   public final void onClick(View w) {
      GameActivity parent = (GameActivity)this.parent.getContext();
      parent.billingHelper.showGiftPopup(this.button, this.player, "scoreboard");
   }
}
