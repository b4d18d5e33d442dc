/*
 * Update listener that moves the overlay's arrowLayout vertically by the animated fraction times
 * offset; the layout is read from the overlay on every frame, not captured at construction.
 */
package ads2;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

final class TranslationYUpdater implements ValueAnimator.AnimatorUpdateListener {
    private int offset;
    private TutorialOverlay tutorial;

    TranslationYUpdater(TutorialOverlay tutorial, int offset) {
        this.tutorial = tutorial;

        // init variables
        this.offset = offset;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue() * this.offset;
        ViewHelper.setTranslationY(tutorial.arrowLayout, value);

    }
}
