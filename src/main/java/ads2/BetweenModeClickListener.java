package ads2;

import android.view.View;

final class BetweenModeClickListener implements View.OnClickListener {
    private PopupCallback owner;
    BetweenModeClickListener(PopupCallback callback) {
        owner = callback;
    }
    @Override
    public final void onClick(View v) {
        // Records the source before showing the secondary panel, with no dismiss action.
        owner.lastAction = "between";
        owner.timerPanelBar.show(owner.secondaryPanel, null);
    }
}
