/*
 * Passes touches on the top button to bottomTouchHandler, with the top label, 85 percent of its
 * fitted text size and the full size. If that handler is null, the touch is not consumed and false
 * is returned.
 */
package ads2;

import android.view.MotionEvent;
import android.view.View;

final class ModeTopTouchListener implements View.OnTouchListener
{
    private ModeSelectView modeSelectView;
    
    ModeTopTouchListener(ModeSelectView modeSelectView)
    {
        this.modeSelectView = modeSelectView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        if(modeSelectView.bottomTouchHandler == null)
            return false;
        else
            return modeSelectView.bottomTouchHandler.onTouch(modeSelectView.topButton, modeSelectView.topLabel, event, (int)((float)modeSelectView.topLabel.fittedTextSize * 0.85f), modeSelectView.topLabel.fittedTextSize);
    }
}
