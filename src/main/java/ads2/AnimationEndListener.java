/*
 * Forwards only the end of an animation to ExpandAnimator, asking it to finish its current state
 * with that state's own animator; start, cancel and repeat are ignored.
 */
package ads2;

import android.animation.Animator;

final class AnimationEndListener implements Animator.AnimatorListener {
    private ExpandAnimator expandAnimator;

    AnimationEndListener(ExpandAnimator expandAnimator) {
        this.expandAnimator = expandAnimator;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ExpandAnimator.ExpandState expandState = expandAnimator.state;
        // The state is read when the animation ends rather than at construction, so whatever state
        // the animator holds at that moment is the one finished.
        ExpandAnimator.finishState(expandState.animator, expandState);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
