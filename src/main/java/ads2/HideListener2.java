/*
 * Animator listener for BounceView's hide animation. Whether the animation ends or is cancelled,
 * it returns the view to its collapsed starting state: gone, with scale and alpha at 0. This is
 * the same state the constructor sets, so the next show starts clean.
 */
package ads2;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

final class HideListener2 implements Animator.AnimatorListener
{
    private BounceView bounceView;

    HideListener2(BounceView bounceView)
    {
        this.bounceView = bounceView;
    }

    @Override
    public final void onAnimationCancel(Animator animator)
    {
        // Cancel resets the view as well, so an interrupted hide never leaves it half-shrunk and
        // visible.
        BounceView bv = this.bounceView;
        bv.setVisibility(View.GONE);
        ViewHelper.setScaleX(bv, 0);
        ViewHelper.setScaleY(bv, 0);
        ViewHelper.setAlpha(bv, 0);
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        BounceView bv = this.bounceView;
        bv.setVisibility(View.GONE);
        ViewHelper.setScaleX(bv, 0);
        ViewHelper.setScaleY(bv, 0);
        ViewHelper.setAlpha(bv, 0);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {}

    @Override
    public final void onAnimationStart(Animator animator) {}
}
