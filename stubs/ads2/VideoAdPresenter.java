// Stand-in for the video ad SDK's presenter: holds the creative, its views and trackers; playback goes to its VideoView.
package ads2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class VideoAdPresenter extends FrameLayout {
    static final String TAG = "VideoAdPresenter";

    static final class Slot extends ImageView {
        AdCreative.Companion container;

        Slot(Context context) {
            super(context);
        }
    }

    abstract static class Callback {
        VideoAdPresenter presenter;

        abstract void setContent(String content);
    }

    static final class Holder {
        Holder wrapper;
        Holder layer;
        View view;
        AdDialog inner;
    }

    static final class AdDialog extends Dialog {
        AdRequest3 info;

        AdDialog(Context context) {
            super(context);
        }
    }

    AdCreative model;
    AdCreative.Media impressions;
    ArrayList<AdCreative.Companion> companions;
    FrameLayout container;
    Holder holder;
    File videoFile;
    private final VideoView video;

    VideoAdPresenter(Context context) {
        super(context);
        video = new VideoView(context);
        container = new FrameLayout(context);
        addView(container);
    }

    static VideoView videoView(VideoAdPresenter presenter) {
        return presenter.video;
    }

    static void startPlayback(VideoAdPresenter presenter) {
        presenter.video.start();
    }

    static void stopPlayback(VideoAdPresenter presenter) {
        presenter.video.stopPlayback();
    }

    static void fireTrackers(VideoAdPresenter presenter, List urls) {
        if (urls == null) {
            return;
        }
        for (Object url : urls) {
            if (url != null && !StringUtil.isBlank(url.toString())) {
                MainThread.runInBackground(() -> Http.fetch(url.toString()));
            }
        }
    }

    static int getBackgroundColor(AdCreative.Media media) {
        return media.backgroundColor;
    }

    static void handleControlClick(VideoAdPresenter presenter) {
    }

    static void reportClick(VideoAdPresenter presenter) {
    }

    static void showEndCard(VideoAdPresenter presenter) {
    }

    static void finishAd(VideoAdPresenter presenter) {
    }
}
