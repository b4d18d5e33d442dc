/*
 * Makes its view GONE when the animation ends. The start and repeat callbacks do nothing.
 */
package ads2;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the view once its animation ends.
 */
final class HideOnEndListener implements Animation.AnimationListener {
    private final View view;

    HideOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also frees the view's layout space, so neighbouring views can move into it.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
