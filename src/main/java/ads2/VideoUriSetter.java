/*
 * Completes a video download: it records the file on the presenter and points its video view at
 * the file's absolute path. Only then does it start playback.
 */
package ads2;

import android.net.Uri;

import java.io.File;

final class VideoUriSetter implements Runnable {
    private File file;
    private DownloadCallback owner;

    VideoUriSetter(DownloadCallback downloadCallback, File file) {
        owner = downloadCallback;
        this.file = file;
    }

    public final void run() {
        owner.owner.videoFile = file;
        VideoAdPresenter.videoView(owner.owner).setVideoURI(Uri.parse(file.getAbsolutePath()));
        VideoAdPresenter.startPlayback(owner.owner);
    }
}
