/*
 * Chains the mode picker's fades; only the end of the animation matters, and start and repeat are
 * ignored.
 */
package ads2;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the mode picker's background has faded in, its shadows are shown for their own fade-in.
 */
final class MenuFadeListener implements Animation.AnimationListener {
    private final ModeSelectView menu;

    MenuFadeListener(ModeSelectView menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The shadows are made visible here rather than earlier, so they appear only after the
        // background animation ends.
        menu.catShadows.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
