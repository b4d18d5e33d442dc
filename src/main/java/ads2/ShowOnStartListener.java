/*
 * Used as an animation's listener, so a view hidden beforehand appears exactly as the animation
 * begins.
 */
package ads2;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the view as its animation starts.
 */
final class ShowOnStartListener implements Animation.AnimationListener {
    private final View view;

    ShowOnStartListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Nothing hides the view again at the end or on repeats.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
