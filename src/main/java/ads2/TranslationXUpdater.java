/*
 * Animator update listener that sets a view's translationX to the animated fraction times a fixed
 * offset; showTryHint uses it to slide its hint between 0 and a negative pixel offset. The
 * animator must yield Float values, as ofFloat does.
 */
package ads2;

import android.widget.LinearLayout;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

final class TranslationXUpdater implements ValueAnimator.AnimatorUpdateListener {
    private int offset;
    private LinearLayout view;
    private TutorialOverlay tutorial;

    TranslationXUpdater(TutorialOverlay tutorial, int offset, LinearLayout view) {
        this.tutorial = tutorial;
        this.offset = offset;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue() * this.offset;
        ViewHelper.setTranslationX(this.view, value);
    }
}
