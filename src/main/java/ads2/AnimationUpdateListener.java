/*
 * Hands every frame of a value animator to ExpandAnimator to apply; the animator's own value is
 * never read here.
 */
package ads2;

import android.animation.ValueAnimator;

final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private ExpandAnimator expandAnimator;

    AnimationUpdateListener(ExpandAnimator expandAnimator) {
        this.expandAnimator = expandAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        expandAnimator.applyFrame();
    }
}
