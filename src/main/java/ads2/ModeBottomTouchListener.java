/*
 * Forwards touches on the lower button to topTouchHandler with that button, its label, 85 percent
 * of the label's fitted text size and the full size. For example, a fitted size of 40 gives 34.
 */
package ads2;

import android.view.MotionEvent;
import android.view.View;

final class ModeBottomTouchListener implements View.OnTouchListener
{
    private ModeSelectView modeSelectView;
    
    ModeBottomTouchListener(ModeSelectView modeSelectView)
    {
        this.modeSelectView = modeSelectView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event)
    {
        return modeSelectView.topTouchHandler.onTouch(modeSelectView.bottomButton, modeSelectView.bottomLabel, event, (int)((float)modeSelectView.bottomLabel.fittedTextSize * 0.85f), modeSelectView.bottomLabel.fittedTextSize);
    }
}
