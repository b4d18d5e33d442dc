/*
 * When a hide animation ends, it sets the close button to GONE, calls VideoAdLayout.scheduleHide
 * with a delay of 2500, and then reports the animations done, in that order. Start, cancel and
 * repeat events are ignored.
 */
package ads2;

import android.animation.Animator;
import android.view.View;

final class HideListener implements Animator.AnimatorListener {
    private VideoAdLayout host;

    HideListener(VideoAdLayout videoAdLayout) {
        host = videoAdLayout;
    }

    public final void onAnimationStart(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
        host.closeButton.setVisibility(View.GONE);
        VideoAdLayout.scheduleHide(host, 2500L);
        VideoAdLayout.onAnimationsDone(host);
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationRepeat(Animator animator) {
    }
}
