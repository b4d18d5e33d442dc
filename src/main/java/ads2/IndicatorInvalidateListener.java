package ads2;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Redraws the indicator on every animation frame.
 */
final class IndicatorInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    private TimedIndicatorView.Indicator indicator;
    private TimedIndicatorView animatedView;

    IndicatorInvalidateListener(TimedIndicatorView.Indicator indicator, TimedIndicatorView animatedView) {
        this.indicator = indicator;
        this.animatedView = animatedView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // postInvalidate queues the redraw on the UI thread.
        indicator.postInvalidate();
    }
}
