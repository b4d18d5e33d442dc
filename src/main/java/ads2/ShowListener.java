/*
 * Animator listener for BounceView's show animation. It makes the view visible when the animation
 * starts and clickable once it ends, requesting layout each time.
 */
package ads2;

import android.view.View;

import com.nineoldandroids.animation.Animator;

final class ShowListener implements Animator.AnimatorListener
{
    private BounceView bounceView;

    ShowListener(BounceView bounceView)
    {
        this.bounceView = bounceView;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        // Becoming clickable only after the bounce ends means taps are ignored while the view
        // grows.
        this.bounceView.setClickable(true);
        this.bounceView.requestLayout();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {}

    @Override
    public final void onAnimationRepeat(Animator animator) {}

    @Override
    public final void onAnimationStart(Animator animator)
    {
        this.bounceView.setVisibility(View.VISIBLE);
        this.bounceView.requestLayout();
    }
}
