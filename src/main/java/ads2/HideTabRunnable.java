/*
 * Hides every tab whose power-up type matches the panel's current power-up.
 */
package ads2;

import android.view.View;

/**
 * Hides the tab of the lifeline just used, once its use animation is over.
 */
final class HideTabRunnable implements Runnable {
    private final LifelinePopup panel;

    HideTabRunnable(LifelinePopup panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        for (LifelinePopup.TabView tab : panel.tabs) {
            if (tab.powerup.powerUpType == panel.powerup.powerUpType) {
                // INVISIBLE keeps the tab's space, so the remaining tabs stay where they are.
                tab.setVisibility(View.INVISIBLE);
            }
        }
    }
}
