/*
 * Touch-scaling layout that starts hidden and collapsed and carries two prebuilt bounce
 * animations, each 500 ms long. One grows scaleX, scaleY and alpha from 0 to 1, and the other
 * shrinks them back to 0. ShowListener and HideListener2 finish the work at the animation edges.
 * The show side makes the view visible, and clickable once done. The hide side makes it gone and
 * zeroes it again. hide only acts while the hidden flag is false.
 */
package ads2;

import android.content.Context;
import android.view.animation.BounceInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public final class BounceView extends ScaleOnTouchLayout
{
    private HideListener2 hideListener;
    AnimatorSet hideAnimator;
    boolean hidden;
    private ShowListener showListener;
    AnimatorSet showAnimator;

    public BounceView(Context context)
    {
        super(context);
        this.showListener = new ShowListener(this);
        this.hideListener = new HideListener2(this);

        // The view starts GONE with scale and alpha at 0, the same state HideListener2 leaves
        // behind, so every show animation begins from one known state.
        this.setVisibility(GONE);

        ViewHelper.setScaleX(this, 0);
        ViewHelper.setScaleY(this, 0);
        ViewHelper.setAlpha(this, 0);

        this.showAnimator = new AnimatorSet();
        Animator scaleIn1 = ObjectAnimator.ofFloat(this, "scaleX", 0, 1);
        Animator scaleIn2 = ObjectAnimator.ofFloat(this, "scaleY", 0, 1);
        Animator scaleIn3 = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
        this.showAnimator.playTogether(scaleIn1, scaleIn2, scaleIn3);
        this.showAnimator.addListener(this.showListener);
        this.showAnimator.setInterpolator(new BounceInterpolator());
        this.showAnimator.setDuration((long) 500);

        this.hideAnimator = new AnimatorSet();
        Animator scaleOut1 = ObjectAnimator.ofFloat(this, "scaleX", 1, 0);
        Animator scaleOut2 = ObjectAnimator.ofFloat(this, "scaleY", 1, 0);
        Animator scaleOut3 = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        this.hideAnimator.playTogether(scaleOut1, scaleOut2, scaleOut3);
        this.hideAnimator.addListener(this.hideListener);
        this.hideAnimator.setInterpolator(new BounceInterpolator());
        this.hideAnimator.setDuration((long) 500);
    }

    public final void hide()
    {
        // The hidden flag stops the shrink from restarting. Cancelling the show first keeps both
        // animations from driving the same properties at once. Clicks are turned off immediately
        // rather than after 500 ms.
        if (!hidden)
        {
            this.hidden = true;
            this.showAnimator.cancel();
            this.hideAnimator.start();
            this.setClickable(false);
        }
    }
}
