/*
 * Scans the owner's lifeline buttons for one whose item has type 2 and opens the panel for the
 * first match; with no such button the click does nothing.
 */
package ads2;

import android.view.View;

/**
 * The statistics button over the answers offers the statistics lifeline (type 2) in the panel.
 */
final class StatsButtonListener implements View.OnClickListener {
    private final QuizRoundView owner;

    StatsButtonListener(QuizRoundView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // No button list means the click does nothing.
        if (owner.lifelineButtons == null) {
            return;
        }
        for (PowerupButton button : owner.lifelineButtons) {
            if (button.item.powerUpType == 2) {
                QuizRoundView.showLifelinePanel(owner, button.item);
                return;
            }
        }
    }
}
