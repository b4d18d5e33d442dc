package ads2;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    private PopupCallback owner;
    ButtonClickListener(PopupCallback callback) {
        owner = callback;
    }
    @Override
    public final void onClick(View v) {
        // Ignored while busy or while any popup is stacked.
        if (owner.busy || (owner.timerPanelBar.popupStack.size() > 0)) {
            return;
        }
        // Always picks the powerup of the first tactic button, whichever view was clicked.
        PowerupButton pb = (PowerupButton) owner.tacticButtons.get(0);
        PopupCallback.selectPowerup(owner, pb.item);
    }
}
