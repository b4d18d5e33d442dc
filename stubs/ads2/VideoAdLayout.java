// Stand-in for the video ad SDK's expandable video layout: views, sizes and the hooks its animations call.
package ads2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.List;

final class VideoAdLayout extends RelativeLayout {
    static final String TAG = "VideoAdLayout";

    static class VideoPane extends FrameLayout {
        VideoPane(Context context) {
            super(context);
        }

        void reset() {
        }

        void restore() {
        }
    }

    interface Controller {
        void start();

        void stop();

        void resume();
    }

    static final class AdModel {
        Vast vastModel;
    }

    AdModel adModel;
    Controller controller;
    VideoPane videoView;
    View endCard;
    View overlay;
    View closeButton;
    boolean hidden;
    int topY;
    int panelTop;
    int fullWidth;
    int fullHeight;
    int shrinkOffset;
    int shrinkWidthDelta;
    int shrinkHeightDelta;

    VideoAdLayout(Context context) {
        super(context);
    }

    static void fireTrackers(VideoAdLayout layout, List urls) {
        if (urls != null) {
            MainThread.runInBackground(new TrackingUrlFirer(layout, urls));
        }
    }

    static void scheduleHide(VideoAdLayout layout, long delayMs) {
        layout.postDelayed(new FadeOutRunnable(layout), delayMs);
    }

    static void setPanelTop(VideoAdLayout layout, int top) {
        layout.panelTop = top;
    }

    static void onAnimationsDone(VideoAdLayout layout) {
    }

    void onExpandFinished() {
    }
}
