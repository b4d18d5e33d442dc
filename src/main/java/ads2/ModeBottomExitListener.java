/*
 * Waits for the exit animation set on the category background to end, then tells the mode-select
 * activity that the second mode was chosen. The start and repeat callbacks do nothing.
 */
package ads2;

import android.view.animation.Animation;

final class ModeBottomExitListener implements Animation.AnimationListener
{
    private ModeSelectView modeSelectView;
    
    @Override
    public final void onAnimationStart(Animation animation)
    {
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        modeSelectView.callback.onSecondModeChosen();
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {    
    }

    ModeBottomExitListener(ModeSelectView modeSelectView)
    {
        this.modeSelectView = modeSelectView;
    }
}
