/*
 * Sets up two alpha animations when the button is built. A pulse is attached right away, and a
 * fade with HideOnEndListener is kept for hide.
 */
package ads2;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * The statistics lifeline's button over the answers: it pulses while offered and fades away once
 * used.
 */
final class PowerupAnswersButton extends ImageView {
    boolean hidden;
    final Animation pulseAnimation;
    final Animation hideAnimation;

    PowerupAnswersButton(Context context) {
        super(context);
        pulseAnimation = new AlphaAnimation(1f, 0.6f);
        pulseAnimation.setDuration(600L);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        // One pulse goes from full to 60% opacity in 600 ms and back in another 600 ms, repeating
        // until cancelled.
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        setAnimation(pulseAnimation);
        hideAnimation = Animations.AnimationFactory.fadeOut(300L);
        hideAnimation.setAnimationListener(new HideOnEndListener(this));
    }

    final void hide() {
        // The hidden flag lets hide act only once. Later calls do nothing, so the fade never
        // restarts.
        if (!hidden) {
            hidden = true;
            pulseAnimation.cancel();
            startAnimation(hideAnimation);
        }
    }
}
