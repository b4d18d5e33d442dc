/*
 * Starts the exit animation when the lower mode button is tapped. It then removes both buttons'
 * click listeners, so taps during the animation cannot start a second exit.
 */
package ads2;

import android.view.View;

final class ModeBottomClickListener implements View.OnClickListener
{
    private ModeSelectView modeSelectView;
    
    ModeBottomClickListener(ModeSelectView modeSelectView)
    {
        this.modeSelectView = modeSelectView;
    }
    
    @Override
    public final void onClick(View view)
    {
        this.modeSelectView.startExitAnimation(new ModeBottomExitListener(this.modeSelectView));
        
        this.modeSelectView.topButton.setOnClickListener(null);
        this.modeSelectView.bottomButton.setOnClickListener(null);
    }
}
