/*
 * Runnable that detaches its speech bubble from the window decor through HighlightOverlay; the
 * bubble's context must be an Activity for the cast to succeed.
 */
package ads2;

import android.app.Activity;

final class BubbleRemover implements Runnable {
    private SpeechBubble bubble;
    BubbleRemover(SpeechBubble bubble) {
        this.bubble = bubble;
    }

    @Override
    public final void run() {
        HighlightOverlay.removeViewFromDecor((Activity) bubble.getContext(), this.bubble);
    }
}
