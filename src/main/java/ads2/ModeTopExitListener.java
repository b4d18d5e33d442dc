/*
 * Reports the first mode to the mode-select activity when the exit animation on the category
 * background ends. The start and repeat callbacks are left empty.
 */
package ads2;

import android.view.animation.Animation;

final class ModeTopExitListener implements Animation.AnimationListener
{
    private ModeSelectView modeSelectView;

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        modeSelectView.callback.onFirstModeChosen();
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {    
    }
    
    ModeTopExitListener(ModeSelectView modeSelectView)
    {
        this.modeSelectView = modeSelectView;
    }
}
