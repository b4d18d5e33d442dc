/*
 * Animator update listener that requests a redraw of an AnimatedView.TimerView on each animation
 * frame, through postInvalidate, which works from any thread.
 */
package ads2;

import com.nineoldandroids.animation.ValueAnimator;

final class TimerInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    private AnimatedView.TimerView timerView;
    private AnimatedView animatedView;

    TimerInvalidateListener(AnimatedView.TimerView timerView, AnimatedView animatedView) {
        this.timerView = timerView;
        this.animatedView = animatedView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        timerView.postInvalidate();
    }
}
