/*
 * Listener for view animations that, when one ends, posts the given RemoveViewRunnable on the
 * overlay's handler; showStep attaches it to the fade-out of the previous bubble.
 */
package ads2;

import android.os.Handler;
import android.view.animation.Animation;

final class RemoveOnEndAnimationListener implements Animation.AnimationListener {
    private RemoveViewRunnable remover;
    private TutorialOverlay tutorial;

    RemoveOnEndAnimationListener(TutorialOverlay tutorial, RemoveViewRunnable remover) {
        this.tutorial = tutorial;
        this.remover = remover;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A null handler means the overlay is detached, and the removal is skipped.
        Handler handler = tutorial.getHandler();
        if (handler != null) {
            handler.post(remover);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

}
