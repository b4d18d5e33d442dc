/*
 * Animation listener for an ActionBarOverlayLayout that, when the animation ends or is cancelled,
 * passes the layout and null to one static helper and then calls a one-argument helper.
 */
package ads2;

import android.support.v7.internal.widget.ActionBarOverlayLayout;
import android.view.View;

/**
 * Resets the overlay layout's state when its animation ends or is cancelled.
 */
public final class OverlayHideListener extends ViewAnimationListener {
    private ActionBarOverlayLayout overlay;

    public OverlayHideListener(ActionBarOverlayLayout layout) {
        this.overlay = layout;
    }

    @Override
    public final void onAnimationEnd(View view) {
        ActionBarOverlayLayout.ˊ(overlay, null);
        ActionBarOverlayLayout.ˊ(overlay);
    }

    @Override
    public final void onAnimationCancel(View view) {
        // Cancelling runs the same two steps as ending.
        ActionBarOverlayLayout.ˊ(overlay, null);
        ActionBarOverlayLayout.ˊ(overlay);
    }
}
