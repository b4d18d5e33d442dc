/*
 * A View that draws a pie whose sweep angles are scaled by a fraction, animated from 0 to 1 over
 * one second. Each update calls applyFrame, which copies the fraction and redraws. Once
 * finishState sets finished, onDraw uses the whole fraction and attaching the view no longer
 * starts the animator. Until then, each attach starts it if it is not already started, and each
 * detach cancels it.
 */
package ads2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;

/**
 * Pie chart whose slices grow from the top once the view is shown. Each value is a percent, its
 * index the slice colour; slices follow in list order, clockwise.
 */
public final class ExpandAnimator extends View {
    ExpandState state = new ExpandState();
    private final ArrayList<IndexedValue> values;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * The last fraction copied from the animator; it stays 0 until the first frame, so the chart
     * is empty before the animation starts.
     */
    private float progress = 0f;

    /** The running animation and whether it has come to its end. */
    static final class ExpandState {
        ValueAnimator animator;
        boolean finished;
    }

    public ExpandAnimator(Context context, ArrayList<IndexedValue> values) {
        super(context);
        this.values = values;
        state.animator = ValueAnimator.ofFloat(0f, 1f);
        state.animator.setDuration(1000);
        state.animator.addUpdateListener(new AnimationUpdateListener(this));
        state.animator.addListener(new AnimationEndListener(this));
    }

    /** Ends the animation: the chart stays whole and the listeners are let go. */
    static void finishState(ValueAnimator animator, ExpandState state) {
        state.finished = true;
        animator.removeAllUpdateListeners();
        // With its listeners removed, a later cancel or restart of this animator no longer redraws
        // the view.
        animator.removeAllListeners();
    }

    /** Takes the animation's current fraction and redraws. */
    void applyFrame() {
        // The animator was built with ofFloat, so its animated value is a Float and the cast
        // holds.
        progress = (Float) state.animator.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!state.finished && !state.animator.isStarted()) {
            state.animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // ValueAnimator.cancel also delivers onAnimationEnd to listeners that are still attached.
        state.animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The pie is a square on the smaller inner side, centred in the padded area; for example,
        // 300×200 with no padding gives a size of 200, left 50 and top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        float fraction = state.finished ? 1f : progress;
        // -90° is 12 o'clock, since drawArc measures clockwise from 3 o'clock.
        float start = -90f;
        for (IndexedValue value : values) {
            // Percent becomes degrees at 3.6 each: 25 sweeps 90° when whole and 45° at fraction
            // 0.5, and values summing past 100 wrap past a full turn.
            float sweep = value.value * 3.6f * fraction;
            // The index is used directly as the colour int.
            paint.setColor(value.index);
            canvas.drawArc(bounds, start, sweep, true, paint);
            start += sweep;
        }
    }
}
