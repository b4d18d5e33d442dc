// Stand-in for AdColony's overlay bar of a video ad: shows or hides its view and hides it again after a timer.
package ads2;

import android.view.View;

import java.util.TimerTask;

class AdOverlayView {
    static final class Config {
        int defaultState;
    }

    static final class HideTimerTask extends TimerTask {
        AdOverlayView overlay;
        boolean scheduled;

        @Override
        public void run() {
            overlay.view.post(new HideOverlayRunnable(this));
        }
    }

    final Config config = new Config();
    View view;
    int state;
    int overlayHeight;
    boolean usesOverlay;
    boolean autoClose;
    boolean userClosed;
    boolean paused;
    boolean finished;
    boolean hidden;

    void setVisible(boolean visible, boolean animate) {
        hidden = !visible;
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    void layout() {
        if (view != null) {
            view.requestLayout();
        }
    }
}
