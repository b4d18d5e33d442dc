/*
 * Tapping the top mode button starts the exit animation with a listener that reports the first
 * mode. It then detaches both buttons' click listeners, so no second exit can begin.
 */
package ads2;

import android.view.View;

final class ModeTopClickListener implements View.OnClickListener
{
    private ModeSelectView modeSelectView;
    
    ModeTopClickListener(ModeSelectView modeSelectView)
    {
        this.modeSelectView = modeSelectView;
    }
    
    @Override
    public final void onClick(View view)
    {
        this.modeSelectView.startExitAnimation(new ModeTopExitListener(this.modeSelectView));
        
        this.modeSelectView.topButton.setOnClickListener(null);
        this.modeSelectView.bottomButton.setOnClickListener(null);
    }
}
