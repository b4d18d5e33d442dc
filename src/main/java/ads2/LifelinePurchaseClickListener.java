/*
 * Handles a tap on a lifeline button during a round. The tap is ignored while a lifeline runs or a
 * popup is open; otherwise the lifeline rules judge the tapped powerup against the current
 * question. With enough coins, a sound plays, the cost is deducted, the coin counter's timer
 * starts and the lifeline is applied. With too few coins, the counter and button are flagged and
 * the store opens. A free lifeline is consumed and applied.
 */
package ads2;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

final class LifelinePurchaseClickListener implements View.OnClickListener {
    private QuizRoundView owner;
    LifelinePurchaseClickListener(QuizRoundView callback) {
        owner = callback;
    }
    @Override
    public final void onClick(View v) {
        if (owner.lifelineInProgress || (owner.popupStack.popupStack.size() > 0)) return;
        PowerupButton b = (PowerupButton)v;
        QuizRoundView callback = owner;
        PowerUp powerUp = b.item;
        Question question = callback.questionSet.questions.get(callback.questionIndex);
        // A result other than the three handled cases falls to default and does nothing.
        switch (callback.lifelineManager.checkLifelineUse(powerUp, question, callback.getContext(), callback.config)) {
            case SUFFICIENT_COINS: {

                SoundPlayer soundPlayer = SoundPlayer.getInstance(callback.getContext());
                Context context = callback.getContext();
                // only when the ringer is in normal mode
                if (((AudioManager) context.getSystemService("audio")).getRingerMode() == 2) {
                    soundPlayer.play(context, 20);
                }


                // The balance is read once before and once after the deduction, so the counter's
                // timer gets both values.
                long beforeBalance = callback.player.getCoins(callback.getContext(), callback.config);
                LifelineRules powerupController1 = callback.lifelineManager;
                long c = powerUp.cost;
                // The cost is subtracted from both stored fields before applyLifeline runs.
                powerupController1.lifelineInventory.updatedAt += -c;
                powerupController1.coinPricing.coinsUnsynced += -c;
                long afterBalance = callback.player.getCoins(callback.getContext(), callback.config);
                BankButton bankButton = callback.coinCounter;
                new TextCountdownTimer(bankButton, 600L, 600, afterBalance, beforeBalance).start();
                callback.applyLifeline(powerUp);
                return;
            }
            case INSUFFICIENT_COINS: {
                callback.coinCounter.setNotAfford();
                b.setNotAfford();
                Animations.AnimationFactory.flash(callback.noCoinsTip);
                // Marks the store as opened from a lifeline, so a finished purchase resumes the
                // timer, and tags the store source as "sidebutton".
                callback.storeOpenedFromLifeline = true;
                callback.storeSource = "sidebutton";
                callback.popupStack.show(callback.storePopup, callback.storePopupListener);
                return;
            }
            case FREE_LIFELINE: {
                callback.lifelineManager.consumeLifeline(powerUp);
                callback.applyLifeline(powerUp);
                return;
            }
            default:
        }
    }
}
