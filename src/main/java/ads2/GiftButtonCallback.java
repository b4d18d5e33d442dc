/*
 * Drives a gift button through a billing flow, disabling it while work runs and re-enabling it
 * after a clear or an error. On completion it turns off the shown user's gift flag, swaps in the
 * smoke-puff animation and schedules PresentResetRunnable. It skips all of this when the button
 * now shows a different player from the one this callback was built for.
 */
package ads2;

import android.graphics.drawable.AnimationDrawable;

import se.brisatra.quizkampen.views.GiftPremiumButton;

final class GiftButtonCallback
    implements BillingManager.ProgressListener
{
    private BillingManager billing;
    private GiftPremiumButton giftButton;
    private Player game;

    GiftButtonCallback(BillingManager billing, GiftPremiumButton giftButton, Player game)
    {
        this.billing = billing;
        this.giftButton = giftButton;
        this.game = game;
    }

    @Override
    public final void showProgress()
    {
        giftButton.setEnabled(false);
    }
    
    @Override
    public final void hideProgress()
    {
        GiftPremiumButton button = giftButton;
        long playerId = game.id;
        if (button.user != null) {
            // The button now shows another player: leave it alone
            if (playerId != button.user.id) {
                return;
            }
            button.user.showGift = false;
        }
        // Starts the smoke-puff animation and schedules PresentResetRunnable 1200 ms later, so
        // the effect plays before the button is updated.
        button.setImageResource(se.brisatra.quizkampen.es.lite.R.drawable.smoke_puff);
        ((AnimationDrawable) button.getDrawable()).start();
        button.postDelayed(new PresentResetRunnable(button), 1200L);
    }
    
    @Override
    public final void hideProgressAfterClear()
    {
        giftButton.setEnabled(true);
    }

    @Override
    public final void hideProgressAfterError()
    {
        giftButton.setEnabled(true);
    }
}
