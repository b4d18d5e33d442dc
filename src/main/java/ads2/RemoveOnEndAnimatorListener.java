/*
 * Animator counterpart of RemoveOnEndAnimationListener: when the property animation ends it posts
 * the RemoveViewRunnable on the overlay's handler, which hideLayout relies on to drop a layout
 * after its fade; start, cancel and repeat do nothing.
 */
package ads2;

import android.os.Handler;

import com.nineoldandroids.animation.Animator;

final class RemoveOnEndAnimatorListener implements Animator.AnimatorListener {

    private RemoveViewRunnable remover;
    private TutorialOverlay tutorial;

    RemoveOnEndAnimatorListener(TutorialOverlay tutorial, RemoveViewRunnable remover) {
        this.tutorial = tutorial;
        this.remover = remover;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A null handler means the overlay is detached; nothing is posted then.
        Handler handler = tutorial.getHandler();
        if (handler != null) {
            handler.post(remover);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
