package ads2;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

final class LifelinePurchaseClickListener implements View.OnClickListener {
    private PopupCallback owner;
    LifelinePurchaseClickListener(PopupCallback callback) {
        owner = callback;
    }
    @Override
    public final void onClick(View v) {
        // Ignored while busy or while any popup is stacked.
        if (owner.busy || (owner.timerPanelBar.popupStack.size() > 0)) return;
        PowerupButton b = (PowerupButton)v;
        PopupCallback callback = owner;
        PowerUp powerUp = b.item;
        Question question = callback.gameState.questions.get(callback.pickedIndex);
        // The result of checkLifelineUse decides whether coins are charged, a purchase is offered,
        // or a free lifeline is used.
        switch (callback.powerupController.checkLifelineUse(powerUp, question, callback.getContext(), callback.playerState)) {
            case SUFFICIENT_COINS: {

                SoundPlayer soundPlayer = SoundPlayer.getInstance(callback.getContext());
                Context context = callback.getContext();
                // only when the ringer is in normal mode
                if (((AudioManager) context.getSystemService("audio")).getRingerMode() == 2) {
                    soundPlayer.playSound(context, 20);
                }


                // The balance is read before and after the charge so the bank counter can count
                // down from old to new over 600 ms.
                long beforeBalance = callback.scoreProvider.computeCost(callback.getContext(), callback.playerState);
                LifelineRules powerupController1 = callback.powerupController;
                long c = powerUp.cost;
                // The cost is taken from both balances so that they stay equal.
                powerupController1.lifelineInventory.updatedAt += -c;
                powerupController1.coinPricing.coinsUnsynced += -c;
                long afterBalance = callback.scoreProvider.computeCost(callback.getContext(), callback.playerState);
                BankButton bankButton = callback.friendPanel;
                new TextCountdownTimer(bankButton, 600L, 600, afterBalance, beforeBalance).start();
                callback.usePowerup(powerUp);
                return;
            }
            case INSUFFICIENT_COINS: {
                // Cannot afford it: shows the no-funds state and the no-coins flash, then opens
                // the secondary panel and records this as a side-button purchase.
                callback.friendPanel.setNotAfford();
                b.setNotAfford();
                Animations.AnimationFactory.flash(callback.noCoinsLabel);
                callback.confirmPending = true;
                callback.lastAction = "sidebutton";
                callback.timerPanelBar.show(callback.secondaryPanel, callback.dismissRunnable);
                return;
            }
            case FREE_LIFELINE: {
                // A free lifeline consumes inventory instead of coins.
                callback.powerupController.consumeLifeline(powerUp);
                callback.usePowerup(powerUp);
                return;
            }
            // Any other result does nothing.
            default:
        }
    }
}
