/*
 * Finishes a collapse animation on a VideoAdLayout: it hides the end card and resets the video
 * view. When the collapse did not come from the user, it also stops the controller and fires the
 * videoCollapse trackers. In both cases it then tells the layout that the animations are done.
 */
package ads2;

import android.view.View;
import android.view.animation.Animation;

import java.util.List;

final class CollapseListener implements Animation.AnimationListener {
    private VideoAdLayout host;
    private boolean fromUser;

    CollapseListener(VideoAdLayout videoAdLayout, boolean fromUser) {
        host = videoAdLayout;
        this.fromUser = fromUser;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        // hide end card view
        host.endCard.setVisibility(View.GONE);
        host.videoView.reset();
        if (!fromUser) {
            // fire collapse tracker
            host.controller.stop();
            VideoAdLayout.fireTrackers(host, (List) host.adModel.vastModel.trackingEvents.get(Vast.EventType.videoCollapse));
        }
        VideoAdLayout.onAnimationsDone(host);
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
