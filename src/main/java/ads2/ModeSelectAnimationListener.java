/*
 * When the animation it listens to starts, makes the category background visible. It also
 * schedules a RingerAwareTask 190 ms later on ModeSelectView's shared scheduler. The repeat and
 * end callbacks do nothing.
 */
package ads2;

import android.view.View;
import android.view.animation.Animation;

import java.util.concurrent.TimeUnit;

final class ModeSelectAnimationListener implements Animation.AnimationListener
{
    final ModeSelectView modeSelectView;

    ModeSelectAnimationListener(ModeSelectView modeSelectView)
    {
        this.modeSelectView = modeSelectView;
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
        Runnable ringerAwareTask = new RingerAwareTask(this);
        
        this.modeSelectView.catBackground.setVisibility(View.VISIBLE);
        
        // The task runs on the scheduler's own thread, not on the UI thread.
        ModeSelectView.scheduler.schedule(ringerAwareTask, 190L, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        
    }
}
