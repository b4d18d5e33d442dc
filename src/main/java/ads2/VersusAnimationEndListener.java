/*
 * Animation listener holding a VersusView. Only the end callback acts: it hands the view to its
 * activity, and does nothing when the view has no activity.
 */
package ads2;

import android.view.animation.Animation;

/**
 * Once the category pick has faded the versus screen out, the game screen moves on from it.
 */
final class VersusAnimationEndListener implements Animation.AnimationListener {
    private final VersusView view;

    VersusAnimationEndListener(VersusView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (view.activity != null) {
            view.activity.viewAnimatedOffScreen(view);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
