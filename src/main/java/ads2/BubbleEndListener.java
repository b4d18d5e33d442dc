/*
 * Animator listener that, when the bubble's animation ends, posts the bubble's removeTask on the
 * bubble's handler to take it off the window; start, cancel and repeat do nothing.
 */
package ads2;

import android.os.Handler;

import com.nineoldandroids.animation.Animator;

public final class BubbleEndListener implements Animator.AnimatorListener {

    private SpeechBubble bubble;

    public BubbleEndListener(SpeechBubble bubble) {
        this.bubble = bubble;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // getHandler returns null while the bubble is not attached to a window, and then nothing
        // is posted.
        Handler handler = bubble.getHandler();
        if (handler != null) {
            handler.post(bubble.removeTask);
        }

    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
