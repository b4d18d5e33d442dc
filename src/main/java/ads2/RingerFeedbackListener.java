/*
 * Animation listener that acts only when an indicator's animation ends. It picks a sound id from
 * the indicator's feedbackType and plays it through SoundPlayer.getInstance, but only in normal
 * ringer mode. Start, cancel and repeat events are ignored. The four cases differ only in the
 * sound id they pass to play.
 */
package ads2;

import android.content.Context;
import android.media.AudioManager;

import com.nineoldandroids.animation.Animator;

// Plays the sound for the indicator's feedback type when the ringer is in normal mode
final class RingerFeedbackListener implements Animator.AnimatorListener {
    private AnimatedView.Indicator indicator = null;
    private AnimatedView animatedView = null;

    RingerFeedbackListener(AnimatedView.Indicator indicator, AnimatedView animatedView) {
        this.indicator = indicator;
        this.animatedView = animatedView;
    }

    @Override
    public final void onAnimationStart(Animator animator) { }

    @Override
    public final void onAnimationCancel(Animator animator) { }

    @Override
    public final void onAnimationRepeat(Animator animator) { }

    /**
     * Context and AudioManager are looked up at the moment the animation ends, so a ringer change
     * during the animation is respected.
     */
    @Override public final void onAnimationEnd(Animator animator) {
        // feedbackType 0 to 3 map to sound ids 16 to 19 in order; for example, type 2 plays 18.
        // Any other value plays nothing.
        switch (indicator.feedbackType) {
            case 0:
            {
                SoundPlayer snd = SoundPlayer.getInstance(indicator.getContext());
                Context c = indicator.getContext();
                Object a = c.getSystemService(Context.AUDIO_SERVICE);
                // The cast expects AUDIO_SERVICE to return an AudioManager; silent and vibrate
                // modes both skip playback.
                if (((AudioManager)a).getRingerMode() ==
                        AudioManager.RINGER_MODE_NORMAL) {
                    snd.play(c, 16);
                }
                break;
            }
            case 1:
            {
                SoundPlayer snd = SoundPlayer.getInstance(indicator.getContext());
                Context c = indicator.getContext();
                Object a = c.getSystemService(Context.AUDIO_SERVICE);
                if (((AudioManager)a).getRingerMode() ==
                        AudioManager.RINGER_MODE_NORMAL) {
                    snd.play(c, 17);
                }
                break;
            }
            case 2:
            {
                SoundPlayer snd = SoundPlayer.getInstance(indicator.getContext());
                Context c = indicator.getContext();
                Object a = c.getSystemService(Context.AUDIO_SERVICE);
                if (((AudioManager)a).getRingerMode() ==
                        AudioManager.RINGER_MODE_NORMAL) {
                    snd.play(c, 18);
                }
                break;
            }
            case 3:
            {
                SoundPlayer snd = SoundPlayer.getInstance(indicator.getContext());
                Context c = indicator.getContext();
                Object a = c.getSystemService(Context.AUDIO_SERVICE);
                if (((AudioManager)a).getRingerMode() ==
                        AudioManager.RINGER_MODE_NORMAL) {
                    snd.play(c, 19);
                }
                break;
            }
            // Unknown feedback types are ignored without a sound.
            default:
                break;
        }
    }
}
