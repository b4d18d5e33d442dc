/*
 * Listener for view animations whose start, end and repeat callbacks all do nothing;
 * TutorialOverlay.fadeIn attaches it to each fade-in it starts.
 */
package ads2;

import android.view.animation.Animation;

final class NoOpAnimationListener implements Animation.AnimationListener {

    private TutorialOverlay tutorial;

    NoOpAnimationListener(TutorialOverlay tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
