/*
 * Completes an expand animation on a VideoAdLayout: it sets a black background and restores the
 * video view. When the flag passed as expand is false, it also starts and resumes the controller
 * and fires the videoExpand trackers. onExpandFinished is called last in both cases.
 */
package ads2;

import android.view.animation.Animation;

import java.util.List;

final class ExpandListener2 implements Animation.AnimationListener {
    private boolean expanding;
    private VideoAdLayout host;

    ExpandListener2(VideoAdLayout videoAdLayout, boolean expand) {
        host = videoAdLayout;
        expanding = expand;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        // set background color to black
        host.setBackgroundColor(host.getResources().getColor(android.R.color.black));
        host.videoView.restore();
        if (!expanding) {
            // resume playback and track videoExpand event
            host.controller.start();
            host.controller.resume();
            VideoAdLayout.fireTrackers(host, (List) host.adModel.vastModel.trackingEvents.get(Vast.EventType.videoExpand));
        }
        host.onExpandFinished();
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
