/*
 * Animation listener that makes an AnimatedView visible when its animation starts. If it was built
 * with hidePopup, at the end it hides the content view and hands the view to
 * QuizRoundView.showCrashAnimation.
 */
package ads2;

import android.view.View;
import android.view.animation.Animation;

final class VisibilityAnimationListener implements Animation.AnimationListener {
    private AnimatedView view;
    private boolean hidePopup;
    private QuizRoundView callback;

    VisibilityAnimationListener(AnimatedView view, boolean hidePopup, QuizRoundView popupCallback) {
        this.view = view;
        this.hidePopup = hidePopup;
        this.callback = popupCallback;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (hidePopup) {
            view.contentView.setVisibility(View.INVISIBLE);
            // Re-applying the same layout params requests a new layout pass, and clearAnimation
            // detaches the finished animation before the crash animation starts.
            view.setLayoutParams(view.getLayoutParams());
            view.clearAnimation();
            callback.showCrashAnimation(view);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) { }
}
