/*
 * When run, plays sound number 10 through the SoundPlayer instance for the stored context, but
 * only while the ringer mode is normal.
 */
package ads2;

import android.content.Context;
import android.media.AudioManager;

final class VibrateRunnable implements Runnable {
    private QuizRoundView owner;
    private Context context;
    VibrateRunnable(QuizRoundView callback, Context c) {
        owner = callback;
        context = c;
    }
    @Override
    public final void run() {
        SoundPlayer soundPlayer = SoundPlayer.getInstance(context);
        Context c = context;
        // only when the ringer is in normal mode
        if (((AudioManager) c.getSystemService("audio")).getRingerMode() == 2) {
            soundPlayer.play(c, 10);
        }
    }
}
