package ads2;

import android.view.View;

final class CloseAndRefreshClickListener implements View.OnClickListener {
    private PopupCallback owner;
    CloseAndRefreshClickListener(PopupCallback callback) {
        owner = callback;
    }
    @Override
    public final void onClick(View v) {
        // Dismisses the popup, then hides the active card.
        owner.timerPanelBar.dismiss();
        owner.activeCard.hide();
    }
}
