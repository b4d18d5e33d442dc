/*
 * On click, shows the main panel's overlay over its question panel, passing null as the second
 * argument; before mainPanelView exists the click does nothing.
 */
package ads2;

import android.view.View;

final class DismissClickListener3 implements View.OnClickListener {
    private GameActivity owner;

    DismissClickListener3(GameActivity activity) {
        this.owner = activity;
    }

    public final void onClick(View w) {
        if(this.owner.mainPanelView != null) {
            this.owner.mainPanelView.overlay.show(this.owner.mainPanelView.questionPanel, null);
        }

    }
}
