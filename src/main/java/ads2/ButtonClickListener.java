/*
 * Opens the lifeline panel for the tapped powerup button's item, but ignores the tap while a
 * lifeline is running or any popup is stacked.
 */
package ads2;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    private QuizRoundView owner;
    ButtonClickListener(QuizRoundView callback) {
        owner = callback;
    }
    @Override
    public final void onClick(View v) {
        if (owner.lifelineInProgress || (owner.popupStack.popupStack.size() > 0)) {
            return;
        }
        PowerupButton pb = (PowerupButton) v;
        QuizRoundView.showLifelinePanel(owner, pb.item);
    }
}
