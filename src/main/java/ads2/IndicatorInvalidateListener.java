/*
 * Animator update listener that asks an AnimatedView.Indicator to redraw on every animation frame;
 * postInvalidate allows the request from any thread.
 */
package ads2;

import com.nineoldandroids.animation.ValueAnimator;

final class IndicatorInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    private AnimatedView.Indicator indicator;
    private AnimatedView animatedView;

    IndicatorInvalidateListener(AnimatedView.Indicator indicator, AnimatedView animatedView) {
        this.indicator = indicator;
        this.animatedView = animatedView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        indicator.postInvalidate();
    }
}
