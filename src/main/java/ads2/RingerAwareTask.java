/*
 * Runs on ModeSelectView's scheduler thread after the 190 ms delay set by
 * ModeSelectAnimationListener. It plays sound 0 only in normal ringer mode, so silent and vibrate
 * stay quiet.
 */
package ads2;

import android.content.Context;
import android.media.AudioManager;

final class RingerAwareTask implements Runnable
{
    private ModeSelectAnimationListener animationListener;

    RingerAwareTask(ModeSelectAnimationListener animationListener)
    {
        this.animationListener = animationListener;
    }

    @Override
    public final void run()
    {
        // Both lookups use the mode view's context, which is the ModeSelectActivity passed to its
        // constructor.
        SoundPlayer soundPlayer = SoundPlayer.getInstance(this.animationListener.modeSelectView.getContext());
        Context context = animationListener.modeSelectView.getContext();
        
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        
        if(ringerMode == AudioManager.RINGER_MODE_NORMAL)
           soundPlayer.play(context, 0);
    }
}
